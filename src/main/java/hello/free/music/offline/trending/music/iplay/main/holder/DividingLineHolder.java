/*
 * Holder for a divider row; it binds nothing beyond what the shared base class does.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import hello.free.music.offline.trending.music.iplay.binding.DividingLineBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.data.DividingLineItem;

public class DividingLineHolder extends BaseQuickHolder<DividingLineItem, DividingLineBinding> {

    public DividingLineHolder(DividingLineBinding binding) {
        super(binding);
    }

}
