// Stands in for the private SDK's (not served) YouTube stream extractor built on the NewPipe extractor: resolves a
// video id to the stream of the local stand-in server, <system property iplay.server>/stream/<id>, after checking
// that the server has it (404 or no server -> ContentNotAvailableException).
package com.android.business.video;

import com.android.business.media.MediaFormat;

import org.schabi.newpipe.extractor.exceptions.ContentNotAvailableException;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServiceExtractor {
    private final String videoId;

    ServiceExtractor(String videoId) {
        this.videoId = videoId;
    }

    public StreamMetaData extract() throws ContentNotAvailableException {
        return extractWithResolution(VideoResolution.RES_480P);
    }

    public StreamMetaData extractWithResolution(VideoResolution resolution) throws ContentNotAvailableException {
        String server = System.getProperty("iplay.server");
        if (server == null || videoId == null) {
            throw new ContentNotAvailableException("no stream for " + videoId);
        }
        String url = server + "/stream/" + videoId;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new ContentNotAvailableException("no stream for " + videoId);
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new StreamMetaData(url, MediaFormat.MPEG_4, resolution);
    }
}
