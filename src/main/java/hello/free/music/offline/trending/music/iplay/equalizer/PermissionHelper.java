/*
 * Runs the record-audio permission flow for the equalizer screen: a request enables the equalizer
 * at once when permission is already held, otherwise asks the system with request code 2. The
 * result handler acts only on that code, enabling on grant, else showing the rationale dialog or
 * the settings dialog depending on whether the system says a rationale should be shown.
 */
package hello.free.music.offline.trending.music.iplay.equalizer;

import android.Manifest;
import android.content.Context;

import permissions.dispatcher.PermissionUtils;

final class PermissionHelper {

    private static final String[] recordAudioPermission = new String[]{Manifest.permission.RECORD_AUDIO};

    static void requestRecordAudio(EqualizerFragment equalizerFragment) {
        if (PermissionUtils.hasSelfPermissions((Context) equalizerFragment.getActivity(), recordAudioPermission)) {
            equalizerFragment.enableEqualizer();
        } else {
            equalizerFragment.requestPermissions(recordAudioPermission, 2);
        }
    }

    static void onPermissionResult(EqualizerFragment equalizerFragment, int requestCode, int[] grantResults) {
        if (requestCode == 2) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                equalizerFragment.enableEqualizer();
            } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(equalizerFragment, recordAudioPermission)) {
                    equalizerFragment.showRationaleDialog();
                } else {
                    equalizerFragment.showPermissionDeniedDialog();
                }
            }
        }
    }

}
