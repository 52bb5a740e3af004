/*
 * Shows the import card and makes its import and close buttons child-click targets, so the owning
 * adapter's child-click listener handles both.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import hello.free.music.offline.trending.music.iplay.binding.YoutubeImportBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;

public class YoutubeImportHolder extends BaseQuickHolder<MultiItemEntity, YoutubeImportBinding> {

    public YoutubeImportHolder(YoutubeImportBinding binding) {
        super(binding);

        // The root is made visible once, in the constructor.
        binding.getRoot().setVisibility(View.VISIBLE);
        addOnClickListener(binding.libraryImport.getId());
        addOnClickListener(binding.closeButton.getId());
    }
}
