/*
 * Stores the views of a tag screen as public final fields: several texts, an action button, a
 * progress bar, a divider, a guideline, a FrameLayout, a TagFlowLayout and two ConstraintLayout
 * containers. The constructor passes the binding component, root view and observed-field count to
 * ViewDataBinding and then stores each argument in the field of the same name. A subclass must
 * find these views and supply them in this parameter order.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class TagBaseBinding extends ViewDataBinding {

    
    public final ProgressBar progressBar;
    
    public final TextView titleText;
    
    public final View divider;
    
    public final Button actionButton;
    
    public final FrameLayout frameLayout;
    
    public final TextView subtitleText;
    
    public final TagFlowLayout tagFlowLayout;
    
    public final ConstraintLayout contentLayout;
    
    public final TextView countText;
    
    public final TextView statusText;
    
    public final Guideline guideline;
    
    public final ConstraintLayout footerLayout;
    
    
    /**
     * Four TextView and two ConstraintLayout parameters share a type, so a caller that swaps two
     * of them still compiles but wires the wrong view into each field; divider is kept as a plain
     * View.
     */
    protected TagBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ProgressBar progressBar
        , TextView titleText
        , View divider
        , Button actionButton
        , FrameLayout frameLayout
        , TextView subtitleText
        , TagFlowLayout tagFlowLayout
        , ConstraintLayout contentLayout
        , TextView countText
        , TextView statusText
        , Guideline guideline
        , ConstraintLayout footerLayout
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.divider = divider;
        this.actionButton = actionButton;
        this.frameLayout = frameLayout;
        this.subtitleText = subtitleText;
        this.tagFlowLayout = tagFlowLayout;
        this.contentLayout = contentLayout;
        this.countText = countText;
        this.statusText = statusText;
        this.guideline = guideline;
        this.footerLayout = footerLayout;
    }
}
