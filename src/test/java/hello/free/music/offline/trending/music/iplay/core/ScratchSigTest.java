package hello.free.music.offline.trending.music.iplay.core;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScratchSigTest {
    @Test
    public void sig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("SHA1=[" + com.android.business.security.SignatureUtils.getSha1(app) + "]");
        System.out.println("PROC=[" + hello.free.music.offline.trending.music.iplay.util.ServiceUtils.getProcessName(app) + "]");
        System.out.println("NET=[" + hello.free.music.offline.trending.music.iplay.util.NetworkUtils.getNetworkType(app) + "]");
        System.out.println("PY=[" + com.github.promeg.pinyinhelper.Pinyin.toPinyin("中国 abc", "") + "]");
        System.out.println("FG=[" + hello.free.music.offline.trending.music.iplay.util.ServiceUtils.isAppInForeground(app) + "]");
    }
}
