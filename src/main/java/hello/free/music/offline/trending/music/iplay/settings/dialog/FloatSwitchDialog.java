/*
 * Asks the user to turn on the floating window. OK stores FLOAT_WINDOW_ENABLE as true, and cancel
 * shows a tip toast; both then dismiss. The "do not remind" box is hidden on the first showing and
 * visible on later ones. Whenever the dialog is dismissed with the box checked,
 * NEED_SHOW_FLOAT_SWITCH_DIALOG is stored as false.
 */
package hello.free.music.offline.trending.music.iplay.settings.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.BaseDialog2;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

public class FloatSwitchDialog extends BaseDialog2 {
    private View notRemindLayout;
    private CheckBox notRemindCheck;

    public FloatSwitchDialog(Context context) {
        super(context);
    }

    @Override
    protected void bindViews(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        notRemindLayout = view.findViewById(R.id.ll_not_remind);
        notRemindCheck = (CheckBox) view.findViewById(R.id.cb_not_remind);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_float_switch;
    }

    @Override
    public void onShow() {
        super.onShow();
        // The first-show flag is cleared on the first showing. From the second showing on, the
        // not-remind option appears.
        if (PrefsUtils.getBoolean("FLOAT_SWITCH_DIALOG_FIRST", true)) {
            PrefsUtils.putBoolean("FLOAT_SWITCH_DIALOG_FIRST", false);
            notRemindLayout.setVisibility(View.GONE);
        } else {
            notRemindLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                PrefsUtils.putBoolean("FLOAT_WINDOW_ENABLE", true);
                this.dismiss();
                break;
            case R.id.tv_cancel:
                Toast.makeText(getContext(), R.string.play_open_float_window_tips, Toast.LENGTH_SHORT).show();
                this.dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismissal, whichever button closed the dialog; a checked box turns the
        // offer off.
        if (notRemindCheck.isChecked()) {
            PrefsUtils.putBoolean("NEED_SHOW_FLOAT_SWITCH_DIALOG", false);
        }
    }
}
