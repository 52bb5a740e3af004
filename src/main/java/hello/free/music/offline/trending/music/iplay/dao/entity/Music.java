/*
 * Represents one track, local or online, as a stored entity that can also be parcelled and
 * downloaded. musicType decides where playback reads from: the stored path, the download file, or
 * an online URL possibly routed through a disk-cache proxy. For YouTube tracks, streamMetaData
 * holds the resolved stream URL and chosen resolution; parseStreamMetaData resolves it,
 * saveNewYouTubeUrl stores a changed result through MusicDao, and setQuality clears the URL so the
 * next getDownloadUrl resolves it again. Download state combines a persisted flag with a check of
 * the download engine and the file on disk.
 */
package hello.free.music.offline.trending.music.iplay.dao.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.business.c.NoNetworkException;
import com.android.business.callback.ListDataCallback;
import com.android.business.media.MediaFormat;
import com.android.business.video.ServiceExtractor;
import com.android.business.video.StreamMetaData;
import com.android.business.video.StreamService;
import com.android.business.video.VideoResolution;
import com.liulishuo.filedownloader.FileDownloader;

import com.android.business.application.BaseApplication;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.data.BaseMusic;
import hello.free.music.offline.trending.music.iplay.data.Downloadable;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.StringMatchUtils;
import hello.free.music.offline.trending.music.iplay.util.ChannelManager;
import hello.free.music.offline.trending.music.iplay.util.TitleSplitUtils;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.ArtistNameFormatter;
import hello.free.music.offline.trending.music.iplay.like.engine.MusicDownloadEngine;

import java.io.File;

import org.schabi.newpipe.extractor.exceptions.ContentNotAvailableException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Music extends BaseMusic implements Downloadable {
    private Long musicId;
    private MusicType musicType;
    private String title;
    private String artist;
    private String album;
    private String coverPath;
    private long duration;
    private String path;
    private long fileSize;
    private long dateAdded;
    /**
     * Null until a stream is resolved or a quality is picked; its resolution is reused on every
     * later resolve.
     */
    private StreamMetaData streamMetaData;
    /**
     * When true, an online track outside the library channel may play through the disk-cache proxy
     * once AppPreferences reports an app update.
     */
    private boolean needCache;

    private int downloadId;
    /**
     * Persisted flag; when it is false, isDownloaded rechecks SoundCloud and YouTube tracks
     * against the engine and the file.
     */
    private boolean downloaded;

    @Override
    public boolean equals(Object o) {
        // Tracks match on equal path or on equal primary key; TextUtils.equals counts two nulls as
        // equal, so two tracks that both lack a path compare equal.
        if (o instanceof Music) {
            Music music = (Music) o;
            return TextUtils.equals(path, music.getPath()) ||
                    TextUtils.equals(getPrimarykey(), music.getPrimarykey());
        }
        return false;
    }

    public String getMusicPlayPath(Context context) {
        // Checks run in order: a local MP3 plays its own path; any downloaded track or local MP4
        // plays the download file; a YouTube track not yet downloaded returns its path unchanged;
        // other types go online.
        if(musicType == MusicType.LOCAL_MP3) {
            return getPath();
        } else if(isDownloaded() || musicType == MusicType.LOCAL_MP4) {
            return getDownloadPath();
        } else if(musicType == MusicType.YOUTUBE){
            return getPath();
        } else {
            // Inside the library channel the direct URL is used; elsewhere the proxy is chosen
            // when a cached SoundCloud copy exists, or when the app was updated and needCache is
            // set.
            if(ChannelManager.getInstance().isInLibrary()) {
                return getOnlineMusicUrl();
            } else {
                if(MusicUtils.isSoundCloudCached(context, this) ||
                        (AppPreferences.isAppUpdated(context) && needCache)){
                    // play through the local caching proxy
                    return BaseApplication.getDiskCache(context).getProxyUrl(getOnlineMusicUrl());
                } else {
                    return getOnlineMusicUrl();
                }
            }
        }
    }

    @Override
    public int getItemType() {
        return 4;
    }

    public Subscription getYouTubePath(final Context context, ListDataCallback<String> callback) {
        // Resolution runs on a new thread and the result reaches callback on the main thread; the
        // returned Subscription lets the caller cancel it.
        return Observable.just(context)
                .map(new Func1<Context, String>() {
                    @Override
                    public String call(Context context) {
                        //缓存文件优先
                        if (isDownloaded()) {
                            return getDownloadPath();
                        }
                        try {
                            // Refreshes streamMetaData first, so the URL returned next is the
                            // newly resolved one, or the old one if resolving gave null.
                            saveNewYouTubeUrl(context);
                            return getStreamMetaDataUrl();
                        } catch (ContentNotAvailableException e) {
                            // Callers see unavailable content as a NoNetworkException on the
                            // callback's error path.
                            throw new NoNetworkException();
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void saveNewYouTubeUrl(Context context) throws ContentNotAvailableException {
        //只对VIDEO类型的进行处理
        if(musicType != MusicType.YOUTUBE) {
            return;
        }
        StreamMetaData streamMetaData = parseStreamMetaData();
        //have to update database
        if (streamMetaData != null) {
            // Only a changed result does any work; an equal one leaves the row and the temp file
            // alone.
            if (!streamMetaData.equals(this.streamMetaData)) {
                MusicUtils.deleteSoundCloudTempFile(context, this);
                this.streamMetaData = streamMetaData;
                // The row update runs on an io thread and its result goes to an empty callback;
                // the in-memory field is already replaced even if the write fails.
                DataManager.getInstance().getDaoSession().getMusicDao()
                        .rx().update(this)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new ListDataCallback<Music>());
            }
        }
    }

    public StreamMetaData parseStreamMetaData() throws ContentNotAvailableException {
        StreamService service = new StreamService(getPath());
        ServiceExtractor extractor = service.getExtractor();
        StreamMetaData newData;
        // With no metadata yet, extract() runs without a resolution; otherwise the saved
        // resolution is requested again, so a quality set by setQuality carries into the new URL.
        if (streamMetaData == null) {
            newData = extractor.extract();
        } else {
            newData = extractor.extractWithResolution(streamMetaData.getResolution());
        }
        return newData;
    }

    public StreamMetaData getStreamMetaData() {
        return streamMetaData;
    }

    public void setStreamMetaData(StreamMetaData streamMetaData) {
        this.streamMetaData = streamMetaData;
    }

    public String getStreamMetaDataUrl() {
        return this.streamMetaData == null ? null : this.streamMetaData.getUrl();
    }

    public String getOnlineMusicUrl() {
        // The online URL is the stored path with a client_id query parameter appended.
        return getPath() + "?client_id=YOUR_CLIENT_ID";
    }

    @Override
    public String getDownloadPath() {
        // Path is the download dir plus the formatted title and an extension: mp4 for YouTube and
        // local MP4, mp3 otherwise. If formatFileName yields "Song", a YouTube track maps to the
        // dir plus "Song.mp4". Changing the title moves where isDownloaded and getStatus look.
        String downloadPath = ArtistNameFormatter.getDownloadDir();
        boolean isVideo = getMusicType() == MusicType.YOUTUBE || getMusicType() == MusicType.LOCAL_MP4;
        String subPath = ArtistNameFormatter.formatFileName(getSimpleTitle()) + "." + (isVideo ? "mp4" : "mp3");
        subPath = subPath.trim();
        downloadPath = downloadPath + subPath;
        return downloadPath;
    }

    @Override
    public String getDownloadUrl() {
        String url;
        if (musicType == MusicType.SOUND_CLOUD) {
            url = getOnlineMusicUrl();
        } else if (musicType == MusicType.YOUTUBE) {
            // An empty or missing URL, as left by setQuality, triggers a resolve on the calling
            // thread using the app context.
            if (streamMetaData == null || TextUtils.isEmpty(streamMetaData.getUrl())) {
                try {
                    saveNewYouTubeUrl(AppContextHolder.getAppContext());
                } catch (ContentNotAvailableException e) {
                    // A failed resolve only logs; the method continues with whatever metadata
                    // remains.
                    e.printStackTrace();
                }
            }
            // Returns "" when there is still no metadata; otherwise the metadata URL, which can
            // itself be null or empty.
            url = streamMetaData == null ? "" : streamMetaData.getUrl();
        } else{
            url = getPath();
        }
        return url;
    }

    @Override
    public boolean isDownloaded() {
        // A persisted true short-circuits the check. For SoundCloud and YouTube a false flag is
        // rechecked: the engine must report the primary key as downloaded and the file must exist,
        // and the result is not written back.
        if(!downloaded) {
            if(musicType == MusicType.SOUND_CLOUD || musicType == MusicType.YOUTUBE) {
                boolean isDownloaded = MusicDownloadEngine.getInstance().isKeyDownloaded(getPrimarykey())
                        && new File(getDownloadPath()).exists();
                return isDownloaded;
            }
        }
        return downloaded;
    }

    @Override
    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    @Override
    public int getStatus() {
        // Status is looked up by the stored download id and the computed path.
        return FileDownloader.getImpl().getStatus(downloadId, getDownloadPath());
    }

    @Override
    public MusicType getMusicType() {
        return musicType;
    }

    public void setMusicType(MusicType musicType) {
        this.musicType = musicType;
    }

    public Long getMusicId() {
        return musicId;
    }

    public void setMusicId(Long musicId) {
        this.musicId = musicId;
    }
    
    public String getSimpleTitle() {
        return title;
    }

    @Override
    public boolean isSupportQuality() {
        return musicType == MusicType.YOUTUBE;
    }

    @Override
    public void setQuality(VideoResolution resolution) {
        if(streamMetaData == null) {
            // With no metadata, one is created with a null URL, MPEG-4 format and the chosen
            // resolution, so the next getDownloadUrl resolves it.
            streamMetaData = new StreamMetaData(null, MediaFormat.MPEG_4, resolution);
        } else {
            // Only a real change clears the URL; choosing the current resolution keeps the
            // resolved stream.
            if(streamMetaData.getResolution() != resolution) {
                streamMetaData.setResolution(resolution);
                streamMetaData.setUrl((String)null);
            }
        }
    }

    public VideoResolution getQuality() {
        // Reports 480p when no quality was ever chosen.
        return streamMetaData == null ? VideoResolution.RES_480P: streamMetaData.getResolution();
    }

    public String getArtistName() {
        // Null artists read as "<unknown>", and contain searches that text too.
        return artist == null ? "<unknown>" : artist;
    }

    public boolean contain(String what) {
        return StringMatchUtils.containsIgnoreSpaces(title, what) ||
                StringMatchUtils.containsIgnoreSpaces(getArtistName(), what) ||
                StringMatchUtils.containsIgnoreSpaces(album, what);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getCoverPath() {
        return coverPath == null ? "" : coverPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getFileSize() {
        return fileSize;
    }

    @Override
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public String getShowTitle() {
        if(getMusicType() == MusicType.YOUTUBE || getMusicType() == MusicType.LOCAL_MP4) {
            // Video titles are split by TitleSplitUtils with argument 1; an empty result falls
            // back to the whole title, or "" when it is null. Audio tracks return title as is,
            // which may be null.
            String splitTitle = TitleSplitUtils.splitTitle(title, 1);
            if (!TextUtils.isEmpty(splitTitle)) {
                return splitTitle;
            } else {
                return title == null ? "" : title;
            }
        }
        return title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public boolean getNeedCache() {
        return needCache;
    }

    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
    }

    @Override
    public int getDownloadId() {
        return downloadId;
    }

    @Override
    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public boolean getDownloaded() {
        return downloaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal, or -1 for a null type; the order of these writes must match the
        // reads in the Parcel constructor.
        dest.writeInt(this.musicType == null ? -1 : this.musicType.ordinal());
        dest.writeValue(this.musicId);
        dest.writeString(this.title);
        dest.writeString(this.artist);
        dest.writeString(this.album);
        dest.writeString(this.coverPath);
        dest.writeLong(this.duration);
        dest.writeString(this.path);
        dest.writeLong(this.fileSize);
        dest.writeLong(this.dateAdded);
        dest.writeParcelable(this.streamMetaData, flags);
        dest.writeByte(this.needCache ? (byte) 1 : (byte) 0);
        dest.writeInt(this.downloadId);
        dest.writeByte(this.downloaded ? (byte) 1 : (byte) 0);
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public boolean isVideo() {
        return musicType == MusicType.YOUTUBE || musicType == MusicType.LOCAL_MP4;
    }

    public static final Parcelable.Creator<Music> CREATOR = new Parcelable.Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel source) {
            return new Music(source);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };

    protected Music(Parcel in) {
        int tmpMusicType = in.readInt();
        // -1 restores a null type; any other value indexes values(), so writer and reader need the
        // same enum order.
        this.musicType = tmpMusicType == -1 ? null : MusicType.values()[tmpMusicType];
        this.musicId = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.artist = in.readString();
        this.album = in.readString();
        this.coverPath = in.readString();
        this.duration = in.readLong();
        this.path = in.readString();
        this.fileSize = in.readLong();
        this.dateAdded = in.readLong();
        // Reads follow writeToParcel's order exactly; reordering either side misaligns every later
        // field.
        this.streamMetaData = in.readParcelable(StreamMetaData.class.getClassLoader());
        this.needCache = in.readByte() != 0;
        this.downloadId = in.readInt();
        this.downloaded = in.readByte() != 0;
    }

    public Music(Long musicId, MusicType musicType, String title, String artist,
            String album, String coverPath, long duration, String path,
            long fileSize, long dateAdded, StreamMetaData streamMetaData,
            boolean needCache, int downloadId, boolean downloaded) {
        // Sets every field directly, with none of the fallbacks the getters apply.
        this.musicId = musicId;
        this.musicType = musicType;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.coverPath = coverPath;
        this.duration = duration;
        this.path = path;
        this.fileSize = fileSize;
        this.dateAdded = dateAdded;
        this.streamMetaData = streamMetaData;
        this.needCache = needCache;
        this.downloadId = downloadId;
        this.downloaded = downloaded;
    }

    public Music() {
    }
}
