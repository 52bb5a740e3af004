package hello.free.music.offline.trending.music.iplay.data;

/**
 * Mutable pair of two ints with public fields and no equality override.
 */
public class IntPair {
    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
