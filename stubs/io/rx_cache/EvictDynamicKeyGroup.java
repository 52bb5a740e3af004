// Stands in for RxCache 1.x (io.rx_cache.EvictDynamicKeyGroup, not served): true drops the record of the call's key and group.
package io.rx_cache;

public class EvictDynamicKeyGroup {
    private final boolean evict;

    public EvictDynamicKeyGroup(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
