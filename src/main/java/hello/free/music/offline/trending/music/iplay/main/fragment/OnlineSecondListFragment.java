/*
 * Lists the sub-categories of one OnlineFirstType, received as the "DATA" argument, one per row
 * under the type's title. Tapping a row opens that sub-category's first playlist, with the
 * sub-category image set as its display cover. If the argument is missing, initViews stops after
 * wiring the back button, so no adapter is created and no row click can arrive.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.ListToolbarBinding;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.data.OnlineFirstType;
import hello.free.music.offline.trending.music.iplay.data.OnlineSecondType;
import hello.free.music.offline.trending.music.iplay.data.PlayListData;
import hello.free.music.offline.trending.music.iplay.main.adapter.OnlineSecondListAdapter;
import hello.free.music.offline.trending.music.iplay.util.Navigator;

import java.util.List;

public class OnlineSecondListFragment extends BaseFragment<ListToolbarBinding> implements BaseQuickAdapter.OnItemClickListener {
    private OnlineSecondListAdapter adapter;
    private OnlineFirstType firstType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.themeEnabled = true;
        Bundle arguments = getArguments();
        // Without arguments the fragment leaves at once, and firstType stays null.
        if (arguments == null) {
            handleBackPress();
            return;
        }

        firstType = arguments.getParcelable("DATA");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_sencond_list;
    }

    @Override
    protected void initViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });

        // With no type there is nothing to list, so the adapter and the title are never set up.
        if (firstType == null) {
            return;
        }
        binding.toolbar.setTitle(firstType.getTitle());
        adapter = new OnlineSecondListAdapter();
        adapter.setOnItemClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getSafeContext());
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setEmptyView(R.layout.empty_view);
        setSecondTypes(firstType.getContents());

    }

    private void setSecondTypes(List<OnlineSecondType> data) {
        // replaceData swaps the adapter's whole list, so onItemClick indexes exactly these
        // contents.
        adapter.replaceData(data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the adapter, whose data is firstType's contents as set in initViews.
        OnlineSecondType secondType = (OnlineSecondType) this.adapter.getData().get(position);
        // Only the first playlist of the sub-category is opened, so its playlist list must not be
        // empty for get(0).
        PlayListData playListData = secondType.getPlayListData().get(0);
        // Copies the sub-category image onto the playlist before navigation, so the opened screen
        // shows it as the cover.
        playListData.setDisPlayCover(secondType.getImg());
        Navigator.openPlayList(getActivity(), playListData);
    }
}
