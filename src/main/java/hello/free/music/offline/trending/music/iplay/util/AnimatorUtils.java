/*
 * Stops an animator only if it exists and is running, so callers may pass null or an idle
 * animator.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.animation.Animator;

public class AnimatorUtils {
    public static void cancelAnimator(Animator animator) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

}
