/*
 * Holds a banner item binding and fills its artist and title text from a Music, exposing the
 * binding's root view for the caller to place.
 */
package hello.free.music.offline.trending.music.iplay.play;

import android.view.View;

import hello.free.music.offline.trending.music.iplay.binding.PlayBannerItemBinding;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;

/**
 * 當前歌曲标题与演唱者
 */
public class SongInfoHolder {

    private PlayBannerItemBinding binding;
    public View rootView;

    public SongInfoHolder(PlayBannerItemBinding binding) {
        this.binding = binding;
        rootView = this.binding.getRoot();
    }

    /**
     * A null track blanks both fields, the same result as clearSongInfo.
     */
    public void bindSongInfo(Music music) {
        if (music == null) {
            binding.artistText.setText("");
            binding.titleText.setText("");
        } else {
            binding.artistText.setText(music.getArtistName());
            binding.titleText.setText(music.getShowTitle());
        }
    }

    public void clearSongInfo() {
        binding.artistText.setText("");
        binding.titleText.setText("");
    }

}
