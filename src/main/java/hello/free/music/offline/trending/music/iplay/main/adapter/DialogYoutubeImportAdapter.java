/*
 * Shows playlists as dialog rows with a name and a checkbox, and keeps the selection in each
 * item's own checked field rather than in the adapter. checkAll and uncheckAll only change those
 * fields and never notify the list, so callers must refresh it themselves. isAllChecked and
 * getCheckedCount skip rows whose isAll is set, while hasChecked, checkAll and uncheckAll include
 * them.
 */
package hello.free.music.offline.trending.music.iplay.main.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayList;

import java.util.List;

public class DialogYoutubeImportAdapter extends BaseQuickAdapter<OnlinePlayList, BaseViewHolder> {


    public DialogYoutubeImportAdapter(int layoutResId, List<OnlinePlayList> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, OnlinePlayList item) {
        bindPlayList(helper, item);
    }

    protected void bindPlayList(BaseViewHolder holder, OnlinePlayList playList) {
        holder.setText(R.id.dialog_youtube_import_txt, playList.getPlayListName());

        CheckBox checkBox = holder.getView(R.id.dialog_youtube_import_checkbox);
        // The checkbox is set from the model on every bind, so a recycled row takes the new item's
        // state.
        checkBox.setChecked(playList.checked);
    }

    public boolean isAllChecked() {
        // Starts true, so an empty list counts as all checked.
        boolean checked = true;
        for (OnlinePlayList playList : mData) {
            // Example: rows [isAll, unchecked] and [checked] give true, because the isAll row is
            // ignored.
            if (!playList.isAll && !playList.checked) {
                checked = false;
            }
        }
        return checked;
    }

    public boolean hasChecked() {
        // Unlike isAllChecked, this includes isAll rows, so a single checked isAll row gives true.
        for (OnlinePlayList playList : mData) {
            if (playList.checked) {
                return true;
            }
        }
        return false;
    }

    public void checkAll() {
        for (OnlinePlayList playList : mData) {
            playList.checked = true;
        }
    }

    public void uncheckAll() {
        for (OnlinePlayList playList : mData) {
            playList.checked = false;
        }
    }

    public int getCheckedCount() {
        int count = 0;
        for (OnlinePlayList playList : mData) {
            // Example: a checked isAll row plus two other checked rows gives 2.
            if (!playList.isAll && playList.checked) {
                count++;
            }
        }
        return count;
    }
}
