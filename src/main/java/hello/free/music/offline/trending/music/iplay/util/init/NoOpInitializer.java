/*
 * Initializer whose init ignores the context and does nothing.
 */
package hello.free.music.offline.trending.music.iplay.util.init;

import android.content.Context;

public class NoOpInitializer implements Initializer {

  @Override
  public void init(Context context) {
    // no op
  }

}
