package hello.free.music.offline.trending.music.iplay.util;

import java.util.concurrent.TimeUnit;

public class SubscriptionUtils {

    public static void unsubscribe(h.m subscription) {
        if (subscription != null && subscription.b()) subscription.u_();
    }

    public static h.m delayRun(long millis, final Runnable runnable) {
        return h.f_2.a("")
                .a(millis, TimeUnit.MILLISECONDS)
                .a(h.a.b.a_2.a())
                .c(new h.c.b_2<String>() {
                    @Override
                    public void call(String s) {
                        runnable.run();
                    }
                });
    }

}
