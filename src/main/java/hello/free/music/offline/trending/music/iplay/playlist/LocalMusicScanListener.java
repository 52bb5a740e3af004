package hello.free.music.offline.trending.music.iplay.playlist;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;

import java.util.List;

/**
 * 本地音乐扫描回调
 */
public interface LocalMusicScanListener {
    /**
     * 扫描进度
     * @param filePath path
     * @param count 进度 (the walk's percent)
     */
    void onScanProgress(String filePath, int count);

    /**
     * 读取结束
     * @param musics scanned
     */
    void onMusicLoaded(List<Music> musics);

    /**
     * 扫描结束
     */
    void onScanFinished();
}
