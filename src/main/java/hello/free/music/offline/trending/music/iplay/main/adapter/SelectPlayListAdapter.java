/*
 * Reuses PlayListAdapter, switching it to list mode 1.
 */
package hello.free.music.offline.trending.music.iplay.main.adapter;

public class SelectPlayListAdapter extends PlayListAdapter {

  @Override
  protected int getListMode() {
    return 1;
  }

}
