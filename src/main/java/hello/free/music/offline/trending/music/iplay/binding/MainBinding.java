/*
 * Holds the main screen's views as final fields: content, top and bottom frames, a divider line, a
 * FloatLikeView and the bottom navigation bar. A subclass locates these six views and passes them
 * to the protected constructor. The base class first receives the binding component, the root and
 * the observed-field count.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;

import hello.free.music.offline.trending.music.iplay.widget.FloatLikeView;

public abstract class MainBinding extends android.databinding.ViewDataBinding {

    public final FrameLayout contentFrame;
    public final View lineView;
    public final FrameLayout bottomFrame;
    public final FrameLayout topFrame;
    public final FloatLikeView likeView;
    public final BottomNavigationView bottomNavigation;

    /**
     * The three FrameLayout parameters share a type, so passing them in another order would
     * compile but mislabel the content, bottom and top frames.
     */
    protected MainBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                , FrameLayout contentFrame
                , View lineView
                , FrameLayout bottomFrame
                , FrameLayout topFrame
                , FloatLikeView likeView
                , BottomNavigationView bottomNavigation
            ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.lineView = lineView;
        this.bottomFrame = bottomFrame;
        this.topFrame = topFrame;
        this.likeView = likeView;
        this.bottomNavigation = bottomNavigation;
    
    }


    



}
