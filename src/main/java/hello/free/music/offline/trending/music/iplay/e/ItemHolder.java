/*
 * Holds one item of any Downloadable subtype in a public field that callers may reassign.
 */
package hello.free.music.offline.trending.music.iplay.e;

import hello.free.music.offline.trending.music.iplay.data.Downloadable;

public class ItemHolder<D extends Downloadable> {
    public D item;

    public ItemHolder(D item) {
        this.item = item;
    }
}
