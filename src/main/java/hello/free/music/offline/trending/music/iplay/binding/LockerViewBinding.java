/*
 * Abstract binding for the locker_view layout that holds its text, image, card and guideline views
 * plus a nested binding for an included page controller. The constructor stores each view and
 * registers the nested binding as contained, and inflate builds the whole tree through
 * DataBindingUtil.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hello.free.music.offline.trending.music.iplay.R;

public abstract class LockerViewBinding extends ViewDataBinding {

    public final TextView background;

    public final LockerPageControllerBinding pageController;
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final ImageView cover;
    public final CardView playView;
    public final TextView appName;
    public final TextView month;
    public final TextView time;

    protected LockerViewBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , TextView background
            , LockerPageControllerBinding pageController, Guideline guidelineEnd, Guideline guidelineStart
            , ImageView cover, CardView playView, TextView appName
            , TextView month, TextView time
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.background = background;
        this.pageController = pageController;
        // Registering the child as contained makes its rebind requests go through this binding, so
        // both are refreshed in one pass.
        setContainedBinding(this.pageController);
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.cover = cover;
        this.playView = playView;
        this.appName = appName;
        this.month = month;
        this.time = time;
    }
    /**
     * Inflates with no parent and attachToRoot false, so the root gets no layout parameters from a
     * container; the cast assumes locker_view produces a LockerViewBinding subclass.
     */
    public static LockerViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (LockerViewBinding)DataBindingUtil.inflate(inflater, R.layout.locker_view, null, false, bindingComponent);
    }
}
