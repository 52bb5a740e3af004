/*
 * Contract for one setup step that runs with an Android Context.
 */
package hello.free.music.offline.trending.music.iplay.util.init;

import android.content.Context;

public interface Initializer {

  void init(Context context);
}
