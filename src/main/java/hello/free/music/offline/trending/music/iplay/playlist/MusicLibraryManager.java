/*
 * Scans the device for local audio and keeps the music table in step with it. scan starts a file
 * walk on a background executor that reports to the main-thread handler. When the walk ends, its
 * mp3 paths go to MediaScannerConnection, and once the last path is acknowledged, doScan reads
 * MediaStore audio of at least ten seconds, inserts unseen paths, reconciles downloaded mp4 files
 * and posts the result to listeners. scanNewMusic is a lighter pass that imports only rows added
 * since its previous call. The listener set, the pending paths and the scanning flag are shared by
 * the handler, the scanner callback and the synchronized methods.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.MusicDao;
import hello.free.music.offline.trending.music.iplay.like.engine.MusicDownloadEngine;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.ArtistNameFormatter;
import hello.free.music.offline.trending.music.iplay.util.CollectionUtil;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.NotificationHelper;
import hello.free.music.offline.trending.music.iplay.util.PermissionUtils;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;
import hello.free.music.offline.trending.music.iplay.util.TitleSplitUtils;

import com.android.a.a.EventBusManager;
import com.android.a.c.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地音乐扫描。
 */
public final class MusicLibraryManager implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Used only when logging a SecurityException in scanNewMusic.
     */
    private static final String TAG = "l";
    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static MusicLibraryManager INSTANCE = new MusicLibraryManager();
    /**
     * Music already imported by scanNewMusic; contains() relies on Music's equals and hashCode,
     * and the set is never cleared.
     */
    private static Set<Music> knownMusics = new HashSet<>();
    /**
     * Starts at construction time, so the first scanNewMusic only picks up rows added after the
     * singleton was created; it is divided by 1000 to compare with DATE_ADDED seconds.
     */
    private long lastScanTime = System.currentTimeMillis();

    private Set<LocalMusicScanListener> listeners = new HashSet<>();
    /**
     * Paths handed to the media scanner and not yet acknowledged; onScanCompleted removes each one
     * and runs doScan when the set becomes empty.
     */
    private Set<String> pendingPaths;
    /**
     * Set true by scan and doScan; cleared at the end of doScan, or when the walk finds no mp3
     * paths.
     */
    private boolean scanning;
    /**
     * One-shot flag: doScan posts a notification only when it is set, then clears it.
     */
    private boolean notifyOnScan;

    /**
     * Bound to the main looper, so listener callbacks and the media-scanner hand-off run on the UI
     * thread whichever thread sent the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x00: // 文件扫描完成，开始媒体库扫描
                    for (LocalMusicScanListener listener: listeners) {
                        listener.onScanFinished();
                    }
                    try {
                        // The walk result maps a category to its set of paths; only the "music"
                        // entry, built from the mp3 extension in startScan, is used.
                        Map<String, Set<String>> filex = (Map<String, Set<String>>) msg.obj;
                        pendingPaths = filex.get("music");

                        if (!CollectionUtil.isEmpty(pendingPaths)) {
                            // Null MIME types let the scanner infer them; this object receives
                            // each completion and triggers doScan once all paths are acknowledged.
                            MediaScannerConnection.scanFile(AppContextHolder.getAppContext(), pendingPaths.toArray(new String[pendingPaths.size()]), null,
                                    MusicLibraryManager.this); // 每次完成一个文件都会进入回调通知
                        } else {
                            notifyEmptyScan();
                            scanning = false;
                        }
                    } catch (OutOfMemoryError oe) {
                        notifyEmptyScan();
                        LogUtils.logMessage(oe.toString());
                    }

                    break;
                case 0x01: // 进行中
                    if (listeners.size() > 0) {
                        for (LocalMusicScanListener listener: listeners) {
                            // arg1 carries the walk's progress count and obj the current file
                            // path.
                            listener.onScanProgress((String) msg.obj, msg.arg1);
                        }
                    }
                    break;
                default: // 0x02: 文件扫描开始
                    break;
            }
        }
    };

    /**
     * An empty list rather than null, so listeners can iterate the result without a check.
     */
    private void notifyEmptyScan() {
        if (listeners.size() > 0) {
            for (LocalMusicScanListener listener: listeners) {
                listener.onMusicLoaded(new ArrayList<Music>());
            }
        }
    }

    private MusicLibraryManager() {
    }

    public static MusicLibraryManager getInstance() {
        return INSTANCE;
    }

    /**
     * Without read permission this returns silently and leaves scanning unchanged; otherwise
     * scanning stays true until doScan ends, or until the walk finds no music.
     */
    public synchronized void scan(final Context context) {
        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return;
        }

        scanning = true;

        startScan();
    }

    /**
     * Does its MediaStore query and database writes synchronously on the caller's thread and hands
     * only listener and notification work to the main-thread handler.
     */
    private synchronized void doScan(final Context context) {
        final List<Music> scanned = new ArrayList<>();

        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            scanning = false;
            return;
        }

        scanning = true;

        final MusicDao musicDao = DataManager.getInstance().getDaoSession().getMusicDao();
        // The selection keeps rows with size of at least 0 and duration of at least 10000 ms;
        // readMusic checks the ten-second floor again because scanNewMusic queries without it.
        final Cursor cursor = queryAudio(context, "_size >= ? AND duration >= ?", new String[]{"0", "10000"});

        if (cursor != null) {
            while (cursor.moveToNext()) {
                Music voice = readMusic(context, musicDao, cursor);

                if (voice == null) {
                    continue;
                }

                scanned.add(voice);
            }

            cursor.close();

            try {
                // Only new paths reach this list, because readMusic returns null for paths already
                // in the table; a failed batch is printed and the mp4 pass still runs.
                musicDao.insertOrReplaceInTx(scanned);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // mp4 entries are inserted one by one inside collectMp4Music and only added to scanned
            // afterwards; with a null cursor neither pass runs and listeners receive an empty
            // list.
            scanned.addAll(collectMp4Music(context));
        }

        // When nothing new was found, no notification or DB-changed event is posted, but listeners
        // still receive the empty list.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (scanned.size() > 0) {
                    if (notifyOnScan) { // 推送通知：完成本地音乐扫描
                        String scanText = AppContextHolder.getAppContext().getString(R.string
                                .notification_scan_music, scanned.size());

                        // Clicking the notification broadcasts this action with extra
                        // "extra_scan_music"; 9 is both the notification id and the PendingIntent
                        // request code, and FLAG_UPDATE_CURRENT replaces the extras of an existing
                        // matching intent.
                        Intent intentNotification = new Intent("hello.free.music.offline.trending.music.iplay.NOTIFICATION_CLICK");
                        intentNotification.putExtra("extra", "extra_scan_music");
                        NotificationHelper.showNotification(9, "", scanText, PendingIntent.getBroadcast
                                (AppContextHolder.getAppContext(), 9, intentNotification, PendingIntent.FLAG_UPDATE_CURRENT));

                        notifyOnScan = false;
                    }

                    EventBusManager.getInstance().postEvent(new DbChangedSubscriber<Music>()); // 刷新本地音乐扫描
                }

                if (listeners.size() > 0) {
                    for (LocalMusicScanListener listener: listeners) {
                        listener.onMusicLoaded(scanned);
                    }
                }
            }
        });

        // Cleared right away on the calling thread, before the posted runnable has delivered
        // results to listeners.
        scanning = false; // 完成扫描
        MusicDownloadEngine.getInstance().reload();
        // 是否首次启动
        PrefsUtils.putBoolean("is_frist", false);
    }

    /**
     * Turns one cursor row into an unsaved LOCAL_MP3 Music, or returns null when the row is
     * shorter than 10000 ms, has an empty path, or has a path already in the music table; a 9500
     * ms clip returns null before any other column is read.
     */
    private synchronized Music readMusic(Context context, MusicDao musicDao, Cursor cursor) {
        long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION));

        if (duration < 10000) {
            return null;
        }

        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));

        if (TextUtils.isEmpty(path)) {
            return null;
        }

        Music _temp = musicDao.queryBuilder().where(MusicDao.Properties.Path.eq(path)).unique();

        if (_temp != null) {
            return null;
        }

        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE));
        String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST));
        String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM));
        long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID));
        long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE));
        long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATE_ADDED));

        Music music = new Music();
        music.setMusicType(MusicType.LOCAL_MP3);
        music.setTitle(title);
        music.setArtist(artist);
        music.setAlbum(album);
        music.setCoverPath(MusicUtils.getAlbumArtPath(context, albumId));
        music.setDuration(duration);
        music.setPath(path);
        music.setFileSize(fileSize);
        music.setDateAdded(dateAdded);

        return music;
    }

    /**
     * First removes LOCAL_MP4 and downloaded YOUTUBE rows whose download path no longer exists,
     * then inserts each .mp4 in the download directory that no listed row points to; returns only
     * the newly inserted entries.
     */
    private synchronized Collection<? extends Music> collectMp4Music(Context context) {
        ArrayList<Music> musics = new ArrayList<>();

        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return musics;
        }

        MusicDao musicDao = DataManager.getInstance().getDaoSession().getMusicDao();
        List<Music> roomMusics = musicDao.queryBuilder().where(MusicDao.Properties.MusicType.eq
                (MusicType.LOCAL_MP4.ordinal())).list();

        if (roomMusics == null) {
            roomMusics = new ArrayList<>();
        }

        List<Music> downloadYoutubeMusics = musicDao.queryBuilder().where(MusicDao.Properties.MusicType.eq
                (MusicType.YOUTUBE.ordinal()), MusicDao.Properties.Downloaded.eq(true)).list();

        if (downloadYoutubeMusics != null && downloadYoutubeMusics.size() > 0) {
            roomMusics.addAll(downloadYoutubeMusics);
        }

        for (Music voice: roomMusics) {
            File dir = new File(voice.getDownloadPath());

            // Deleted rows stay in roomMusics, so a file later found at that same path is still
            // treated as known during this pass.
            if (!dir.exists()) {
                ArtistNameFormatter.deleteFile(dir);
                musicDao.delete(voice);
            }
        }

        // Only direct children of the download directory are examined; subdirectories are not
        // descended into.
        String rootPath = ArtistNameFormatter.getDownloadDir();
        File saveDir = new File(rootPath);

        if (saveDir.exists()) {
            File[] files = saveDir.listFiles();

            for (File file: files) {
                addMp4File(file, musics, musicDao, roomMusics);
            }
        }

        return musics;
    }

    /**
     * Skips names without ".mp4" and files whose absolute path equals a known row's download path;
     * otherwise the title is the name minus its last four characters, so "song.mp4" becomes
     * "song", the artist comes from TitleSplitUtils.splitTitle(title, 0), and the album is
     * "<unknown>".
     */
    private synchronized void addMp4File(File file, List<Music> musics, MusicDao
            musicDao, List<Music> dbMusics) {
        if (!file.getName().endsWith(".mp4")) {
            return;
        }

        for (Music voice: dbMusics) {
            if (file.getAbsolutePath().equals(voice.getDownloadPath())) {
                return;
            }
        }

        Music music = new Music();
        music.setMusicType(MusicType.LOCAL_MP4);
        music.setTitle(file.getName().substring(0, file.getName().length() - 4));
        music.setPath(file.getAbsolutePath());
        music.setFileSize(file.length());
        music.setDownloaded(false);

        String artist = TitleSplitUtils.splitTitle(music.getTitle(), 0);

        music.setArtist(artist);
        music.setAlbum("<unknown>");

        try {
            long musicId = musicDao.insert(music);

            music.setMusicId(musicId);
            musics.add(music);
            // Also added to dbMusics, so the same file is not inserted twice in one pass; an
            // insert failure is logged and the file skipped.
            dbMusics.add(music);
        } catch (Exception ex) {
            LogUtils.logMessage(ex.toString());
        }
    }

    /**
     * Each call builds a fresh single-thread executor for one walk from the external storage root
     * looking for the mp3 extension; results come back through the handler.
     */
    private synchronized void startScan() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                Map<String, Set<String>> mapSets = new HashMap<>();
                Set<String> extensionsVoxs = new HashSet<>();
                extensionsVoxs.add("mp3");
                mapSets.put("music", extensionsVoxs);

                FileScanner fileScanner = new FileScanner.Builder(handler).setPath(Environment
                        .getExternalStorageDirectory().getPath()).setExtensions(mapSets)
                        .build();
                fileScanner.scan();
            }
        });
    }

    private synchronized Cursor queryAudio(Context context, String where, String[] selectionArgs) {
        String[] columns = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.DATE_MODIFIED};

        return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                columns, where, selectionArgs, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
    }

    /**
     * Imports MediaStore rows whose DATE_ADDED in seconds is at or after the last call, skipping
     * files directly inside the download directory and Music already in knownMusics; returns true
     * only when at least one row was inserted. The finally block resets lastScanTime, so every
     * call moves the window forward, even one that finds nothing or hits a SecurityException. A
     * lastScanTime of 12345 ms queries DATE_ADDED >= 12.
     */
    public boolean scanNewMusic(Context context) {
        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return false;
        }

        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                    MediaStore.Audio.AudioColumns.DATE_ADDED + " >= ?",
                    new String[]{String.valueOf(lastScanTime / 1000)},
                    MediaStore.Audio.Media.DATE_ADDED + " DESC");

            if (cursor != null && cursor.getCount() > 0) {
                List<Music> newMusics = new ArrayList<>();
                MusicDao musicDao = DataManager.getInstance().getDaoSession().getMusicDao();

                while (cursor.moveToNext()) {
                    // The projection is null, so every column readMusic looks up is present;
                    // readMusic also drops short clips and paths already stored.
                    Music newMusic = getInstance().readMusic(context, musicDao, cursor);

                    if (newMusic != null && !TextUtils.isEmpty(newMusic.getPath())) {
                        File file = new File(newMusic.getPath());

                        // The download dir is compared with the parent plus "/", so it matches
                        // only when getDownloadDir ends with a slash.
                        if (TextUtils.equals(ArtistNameFormatter.getDownloadDir(), file.getParent() + "/")) {
                            continue;
                        }

                        if (knownMusics.contains(newMusic)) {
                            continue;
                        }

                        newMusics.add(newMusic);
                    }
                }

                if (newMusics.size() > 0) {
                    // Any exception other than SecurityException propagates to the caller after
                    // the finally block closes the cursor.
                    musicDao.insertInTx(newMusics);
                    knownMusics.addAll(newMusics);

                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (SecurityException se) {
            LogUtils.logTaggedMessage(TAG, se.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            lastScanTime = System.currentTimeMillis();
        }

        return false;
    }

    /**
     * On a first launch, runs the MediaStore import synchronously on the caller's thread and then
     * starts the background file walk, which ends in another doScan; otherwise does nothing.
     */
    public void refresh(Context context) {
        boolean isFirst = AppPreferences.isFirstLaunch();

        if (isFirst) { // 初次启动就刷新本地数据
            doScan(context);
            scan(context);
        }
    }

    public void setNotifyOnScan(boolean scan) {
        notifyOnScan = scan;
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * A HashSet holds listeners, so adding the same instance twice registers it once.
     */
    public void addListener(LocalMusicScanListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(LocalMusicScanListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Paths that were never requested do not change the set; doScan runs on whichever thread
        // delivers the last completion.
        if (pendingPaths != null) {
            pendingPaths.remove(path);

            if (pendingPaths.size() <= 0) {
                doScan(AppContextHolder.getAppContext());
            }
        }
    }
}
