/*
 * Wraps an Android Dialog that subclasses build in createDialog. show builds a new dialog on each
 * call and applies the cancelable flag. dismiss closes the latest dialog if it is still showing.
 */
package hello.free.music.offline.trending.music.iplay.base;

import android.app.Activity;
import android.app.Dialog;

/**
 * Builder-style dialog: configure with the chained setters, then show. Subclasses build the
 * dialog and hand what the user entered to the input callback.
 */
public abstract class BaseDialog {

    public interface InputCallback {
        void onInput(Object content);
    }

    protected InputCallback inputCallback;
    protected boolean cancelable = true;
    protected Dialog dialog;

    public BaseDialog setInputCallback(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
        return this;
    }

    public BaseDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void show(Activity activity) {
        // Skipped instead of opening a window on an activity that is gone or going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Each show replaces the field, so dismiss only reaches the dialog from the last show.
        dialog = createDialog(activity);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected abstract Dialog createDialog(Activity activity);
}
