/*
 * Provides one shared download queue for Music items by extending DownloadQueue. It supplies the
 * queue's configuration and turns each finished Downloadable into a MusicHolder. Every public
 * override only passes the call to the superclass.
 */
package hello.free.music.offline.trending.music.iplay.like.engine;

import android.content.Context;

import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.Downloadable;
import hello.free.music.offline.trending.music.iplay.e.ItemHolder;
import hello.free.music.offline.trending.music.iplay.e.MusicHolder;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;

import java.util.Set;

public final class MusicDownloadEngine extends DownloadQueue {

  /**
   * Set lazily by getInstance and then reused for the life of the process.
   */
  private static MusicDownloadEngine instance;

  private MusicDownloadEngine(Context context) {
    super(context);
  }

  /**
   * Uses double-checked locking, so only the first caller takes the class lock. The engine is
   * built from the application Context, so it never keeps a reference to an activity.
   */
  public static MusicDownloadEngine getInstance() {
    if (instance == null) {
      synchronized (MusicDownloadEngine.class) {
        if (instance == null) {
          instance = new MusicDownloadEngine(AppContextHolder.getAppContext());
        }
      }
    }
    return instance;
  }

  /**
   * Builds the queue's configuration from a fresh LocalDownloadRepository and the values 3 and 2.
   */
  @Override protected DownloadConfig createConfig() {
    return new DownloadConfig(new LocalDownloadRepository(), 3, 2);
  }

  /**
   * Casts without checking, so each Downloadable given to this queue must be a Music; any other
   * type throws ClassCastException here.
   */
  @Override protected ItemHolder createCompletedEvent(Downloadable downloadable) {
    return createMusicTask((Music) downloadable);
  }

  protected ItemHolder<Music> createMusicTask(Music music) {
    return new MusicHolder(music);
  }

  /**
   * These overrides only delegate to DownloadQueue and add no behaviour of their own.
   */
  @Override public void addQueueListener(LikeEngineListener likeEngineListener) {
    super.addQueueListener(likeEngineListener);
  }

  @Override public void addListener(DownloadCallback downloadCallback) {
    super.addListener(downloadCallback);
  }

  @Override public void stopAll(boolean targetState) {
    super.stopAll(targetState);
  }

  @Override public boolean hasPendingWork() {
    return super.hasPendingWork();
  }

  @Override public boolean isKeyDownloaded(String key) {
    return super.isKeyDownloaded(key);
  }

  @Override public void toggleAll() {
    super.toggleAll();
  }

  @Override public void removeQueueListener(LikeEngineListener likeEngineListener) {
    super.removeQueueListener(likeEngineListener);
  }

  @Override public void removeListener(DownloadCallback downloadCallback) {
    super.removeListener(downloadCallback);
  }

  @Override public void pauseIfWifiLost(boolean wifiConnected) {
    super.pauseIfWifiLost(wifiConnected);
  }

  @Override public String getCurrentTitle() {
    return super.getCurrentTitle();
  }

  @Override public Set getPendingDownloads() {
    return super.getPendingDownloads();
  }

  @Override public int getDownloadedCount() {
    return super.getDownloadedCount();
  }

  @Override public void reload() {
    super.reload();
  }
}
