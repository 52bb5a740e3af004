package hello.free.music.offline.trending.music.iplay.util;

public class RxUtils {

    public static void runInBackground(final Runnable runnable) {
        h.f_2.a("").a(h.a.b.a_2.a()).b(h.a.b.a_2.a()).b(new h.l<String>() {
            @Override
            public void a(String data) {
                runnable.run();
            }

            @Override
            public void M_() {
            }

            @Override
            public void a(Throwable e) {
            }
        });
    }

}
