/*
 * Dialog base that does all its setup in the constructor, in order: no title, inflate the subclass
 * layout, set it as content, let the subclass bind its views, make the window an overlay for a
 * non-activity context, and pass the show event to onShow. Subclasses handle clicks in onClick.
 */
package hello.free.music.offline.trending.music.iplay.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import hello.free.music.offline.trending.music.iplay.util.WindowTypeUtils;

/**
 * Dialog over its own layout; subclasses find their views in bindViews and take clicks through
 * onClick. Made from a non-activity context (a service) it is an overlay window that does not take
 * focus.
 */
public abstract class BaseDialog2 extends Dialog implements View.OnClickListener {

    public BaseDialog2(Context context) {
        super(context);
        // Must come before setContentView, since the platform rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getLayoutId and bindViews run from this constructor, before the subclass's field
        // initializers and constructor body. They must not depend on subclass fields.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(view);
        bindViews(view);
        if (!(context instanceof Activity)) {
            // A non-activity context has no activity window token, so the dialog takes the overlay
            // type from WindowTypeUtils. Not focusable leaves key input with the windows behind
            // it.
            getWindow().setType(WindowTypeUtils.getWindowType());
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BaseDialog2.this.onShow();
            }
        });
    }

    protected abstract int getLayoutId();

    protected abstract void bindViews(View view);

    /**
     * Called each time the dialog is shown.
     */
    public void onShow() {
    }
}
