/*
 * Tip dialog created from the PlayService. Its commit button launches LockerActivity and resumes
 * the service's pending playback. Every dismissal, by commit, close button or bus event, clears
 * the service's loading flag and stores the not-remind choice if it is checked. While attached to
 * a window it listens on the event bus for a close message.
 */
package hello.free.music.offline.trending.music.iplay.settings.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.android.a.a.EventBusManager;

import org.greenrobot.eventbus.Subscribe;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.BaseDialog2;
import hello.free.music.offline.trending.music.iplay.locker.LockerActivity;
import hello.free.music.offline.trending.music.iplay.service.PlayService;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

public class YoutubeTipsDialog extends BaseDialog2{
    private View notRemindLayout;
    private CheckBox notRemindCheck;
    private PlayService playService;

    public YoutubeTipsDialog(PlayService service) {
        super(service);
        playService = service;
        // Clearing FLAG_NOT_FOCUSABLE lets this window take focus and touch input.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    protected void bindViews(View view) {
        view.findViewById(R.id.commit).setOnClickListener(this);
        notRemindCheck = (CheckBox) view.findViewById(R.id.cb_not_remind);
        notRemindLayout = view.findViewById(R.id.ll_not_remind);

        // The close button only dismisses, so it neither launches the locker nor resumes playback.
        findViewById(R.id.dialog_youtube_tips_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoutubeTipsDialog.this.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_youtube_tips;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Counts the showings. With counts 0 and 1 the option stays hidden and the count rises to
        // 1 and then 2. From the third showing on, the count stays at 2 and the option is visible.
        int time = PrefsUtils.getInt("YOUTUBE_PAUSE_TIPS_COUNT", 0);
        if (time < 2) {
            PrefsUtils.putInt("YOUTUBE_PAUSE_TIPS_COUNT", time+1);
            notRemindLayout.setVisibility(View.GONE);
        }
        else{
            notRemindLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                LockerActivity.launch(getContext(), true);
                if (playService != null) {
                    playService.resumeFromPending();
                }
                this.dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // Runs for every way of closing, so the service's loading flag is always reset here.
        super.dismiss();
        if (notRemindCheck.isChecked()) {
            PrefsUtils.putBoolean("NEED_SHOW_YOUTUBE_PAUSE_TIPS", false);
        }
        if (playService != null) {
            playService.setYoutubeLoading(false);
        }
    }

    @Subscribe
    public void onEvent(String msg) {
        if ("EVENT_CLOSE_YOUTUBE_TIPS".equals(msg)) {
            if (isShowing()) {
                dismiss();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while the dialog is attached, matched by unregistering on
        // detach, so events sent outside that window are not received.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.getInstance().unregister(this);
    }
}
