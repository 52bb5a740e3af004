/*
 * Holds the views of a screen made of two parts. One part has a toolbar, title and description
 * labels, and a tag flow layout with an action button in a wrapper. The other is a progress panel
 * with its bar and count label. It has no binding logic; a subclass passes the inflated views
 * once, through the constructor.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class MusicTasteBaseBinding extends ViewDataBinding {
    public final Button actionButton;
    public final FrameLayout buttonWrapper;
    public final TagFlowLayout flowLayout;
    public final TextView countView;
    public final TextView descriptionView;
    public final ConstraintLayout customizedLayout;
    public final ConstraintLayout progressLayout;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final Toolbar toolbar;

    /**
     * The parameter order differs from the field order, and several parameters share a type.
     * countView, descriptionView and title are TextViews, and layoutCustomized and layoutProgress
     * are ConstraintLayouts, so a swap among them compiles without error.
     */
    protected MusicTasteBaseBinding(DataBindingComponent bindingComponent,
                                    View root, int localFieldCount,
                                    ProgressBar progressBar,
                                    TextView countView,
                                    Button button,
                                    FrameLayout buttonWrapper,
                                    TagFlowLayout flowlayout,
                                    ConstraintLayout layoutCustomized,
                                    TextView descriptionView,
                                    TextView title,
                                    ConstraintLayout layoutProgress,
                                    Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        // The assignments follow argument position, not parameter name.
        this.progressBar =  progressBar;
        this.titleView = title;
        this.actionButton = button;
        this.buttonWrapper =  buttonWrapper;
        this.flowLayout =  flowlayout;
        // progressLayout comes from the layoutProgress argument, which sits two places after
        // layoutCustomized, the other ConstraintLayout.
        this.progressLayout =  layoutProgress;
        this.countView =  countView;
        this.descriptionView = descriptionView;
        this.customizedLayout =  layoutCustomized;
        this.toolbar = toolbar;
    }
}
