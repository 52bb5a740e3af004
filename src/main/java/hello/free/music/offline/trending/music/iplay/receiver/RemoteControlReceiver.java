/*
 * Turns media-button key events into playback-service actions: the headset hook, play, pause and
 * play/pause keys all send one toggle action, while next and previous each send their own, each
 * through startPlayServiceInBackground.
 */
package hello.free.music.offline.trending.music.iplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import hello.free.music.offline.trending.music.iplay.service.PlayService;

public class RemoteControlReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only key-up is handled, so one press (down, then up) triggers one action rather than
        // two; an intent without a key event is ignored.
        if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return;
        }

        // 判断按下的键码
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_HEADSETHOOK: // 按下中心按键
            case KeyEvent.KEYCODE_MEDIA_PLAY: // 按下播放键
            case KeyEvent.KEYCODE_MEDIA_PAUSE: // 按下暂停键
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: // 按下播放和暂停共用按键
                PlayService.startPlayServiceInBackground(context, "hello.free.music.offline.trending.music.iplay.ACTION_MEDIA_PLAY_PAUSE");
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT: // 按下下一首
                PlayService.startPlayServiceInBackground(context, "hello.free.music.offline.trending.music.iplay.ACTION_MEDIA_NEXT");
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS: // 按下上一首
                PlayService.startPlayServiceInBackground(context, "hello.free.music.offline.trending.music.iplay.ACTION_MEDIA_PREVIOUS");
                break;
            // Other keys, such as stop or volume, are ignored.
            default:
                break;
        }
    }
}
