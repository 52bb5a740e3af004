/*
 * One callback an adapter fires with the row holder whose handle was touched, which a screen can
 * pass to ItemTouchHelper.startDrag.
 */
package hello.free.music.offline.trending.music.iplay.base.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * Told by an adapter when a row's handle is touched (the screens start a drag there).
 */
public interface ViewHolderCallback {
    void onViewHolderAction(RecyclerView.ViewHolder viewHolder);
}
