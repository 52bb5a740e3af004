/*
 * Runs the library screen in offline mode: reloads pass true to the presenter, and the
 * NEW_MUSIC_ADDED refresh is enabled.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

public class OfflineFragment extends MyLibraryFragment {
    @Override
    protected boolean isOfflineMode() {
        return true;
    }
}
