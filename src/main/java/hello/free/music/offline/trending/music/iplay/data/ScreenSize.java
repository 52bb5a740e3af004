package hello.free.music.offline.trending.music.iplay.data;

/**
 * Mutable holder of a float width and height with public fields.
 */
public class ScreenSize {
    public float width;
    public float height;
}
