package hello.free.music.offline.trending.music.iplay.data;

/**
 * Contract for items exposing a readable and settable selection flag.
 */
public interface ISelectable {
    boolean isSelected();

    void setSelect(boolean selectable);
}
