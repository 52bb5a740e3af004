// Stands in for the private SDK's (not served) download/stream quality choices: a title, a description and the resolution it asks
// the extractor for.
package com.android.business.video;

import java.util.Arrays;
import java.util.List;

import hello.free.music.offline.trending.music.iplay.R;

public enum StreamQuality {
    LOW(R.string.stream_quality_low, R.string.stream_quality_low_des, VideoResolution.RES_360P),
    STANDARD(R.string.stream_quality_standard, R.string.stream_quality_standard_des, VideoResolution.RES_480P),
    HIGH(R.string.stream_quality_high, R.string.stream_quality_high_des, VideoResolution.RES_720P);

    public final int title;
    public final int des;
    public final VideoResolution videoResolution;

    StreamQuality(int title, int des, VideoResolution videoResolution) {
        this.title = title;
        this.des = des;
        this.videoResolution = videoResolution;
    }

    public static List<StreamQuality> asList() {
        return Arrays.asList(values());
    }
}
