// Stands in for the SDK's counting-task base (not served): counts nothing.
package hello.free.music.offline.trending.music.iplay.util.task;

/**
 * Stand-in for the SDK's counting task base: the subclasses name their target, keys and report;
 * nothing counts here.
 */
public abstract class BaseCountTask {

    public abstract int getTargetCount();

    public abstract void reportReached();

    public abstract String getFinishCountKey();

    public abstract String getStartTimeKey();

    public boolean isSearchTask() {
        return false;
    }
}
