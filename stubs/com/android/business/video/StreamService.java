// Stands in for the private SDK's (not served) YouTube stream service: gives the extractor for one video id.
package com.android.business.video;

public class StreamService {
    private final String videoId;

    public StreamService(String videoId) {
        this.videoId = videoId;
    }

    public ServiceExtractor getExtractor() {
        return new ServiceExtractor(videoId);
    }
}
