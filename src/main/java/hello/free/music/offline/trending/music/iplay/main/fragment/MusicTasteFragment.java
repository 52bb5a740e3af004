/*
 * Lets the user pick music-taste tags in a TagFlowLayout and submit them to build a customized
 * playlist. The fragment is the view for a PlayListPresenterImpl: it subscribes in initViews,
 * receives the tag list through showCustomItems, and unsubscribes in onDestroy. Tags already
 * marked selected become the initial selection. Pressing the action button just goes back when
 * nothing changed; otherwise it passes the tags and chosen positions to the presenter and swaps
 * the tag layout for a progress layout. showLoading opens an OnlinePlayListFragment for the local
 * custom playlist.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.MusicTasteBaseBinding;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.data.CustomizedTag;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.data.PlayListData;
import hello.free.music.offline.trending.music.iplay.main.playlist.PlayListContracts;
import hello.free.music.offline.trending.music.iplay.main.playlist.PlayListPresenterImpl;
import hello.free.music.offline.trending.music.iplay.main.playlist.PlayListRepositoryImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 音乐偏好
 * 
 */
public class MusicTasteFragment extends BaseFragment<MusicTasteBaseBinding>
		implements View.OnClickListener, TagFlowLayout.OnSelectListener, PlayListContracts.PlayListPanelView {

	private List<CustomizedTag> tags = new ArrayList<>();
	/**
	 * Holds positions in tags, not tag ids; onSelected replaces the whole set rather than editing
	 * it.
	 */
	private Set<Integer> selectedIds = new HashSet<>();//标记正确chek的下标
	private Set<Integer> initialIds = new HashSet<>();

	private TagAdapter<CustomizedTag> tagAdapter;

	private LayoutInflater inflater;
	private PlayListContracts.PlayListView presenter;

	/**
	 * Set to true once any loaded tag arrives preselected; nothing in this class sets it back to
	 * false.
	 */
	private boolean hasPreselectedTags;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_music_taste;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		themeEnabled = true;
	}

	@Override
	protected void initViews() {
		inflater = getLayoutInflater();

		// A presenter already given through setPresenter is kept instead of being replaced.
		if (presenter == null) {
			presenter = new PlayListPresenterImpl(this, new PlayListRepositoryImpl(getActivity()));
		}
		presenter.subscribe();//先加载所获取到的列表

		tagAdapter = new TagAdapter<CustomizedTag>(tags) {
			@Override
			public View getView(FlowLayout parent, int position, CustomizedTag item) {
				// Inflated with attachToRoot false, because the flow layout adds the returned view
				// itself.
				TextView view = (TextView) inflater.inflate(R.layout.music_taste_item, binding.flowLayout, false);
				view.setText(item.getTitle());//设置显示
				return view;
			}
		};
	
		binding.flowLayout.setAdapter(tagAdapter);
		binding.flowLayout.setOnSelectListener(this);

		// The button stays disabled until preselected tags arrive or the user selects one.
		binding.buttonWrapper.setEnabled(false);//初始不可点击
		binding.actionButton.setEnabled(false);
		binding.actionButton.setOnClickListener(this);

		binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {//点击监听
			@Override
			public void onClick(View v) {
				handleBackPress();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.customized_btn:
				if (isSelectionUnchanged()) {
					handleBackPress();
					return;
				}
				// Hands over the full tag list and the selected positions, which index into that
				// list.
				presenter.showItems(tags, selectedIds);//将选中的进行标记,键值对
				binding.customizedLayout.setVisibility(View.GONE);//设置不可见，其实就是去掉了
				binding.progressLayout.setVisibility(View.VISIBLE);//以及进度可见就可以了
				presenter.showEmpty();
				break;
		}
	}

	private boolean isSelectionUnchanged() {
		// Two-way containsAll is set equality. For example, initial {0,2} and selected {0,2} gives
		// true; selected {0} gives false, because {0} lacks 2.
		return initialIds.containsAll(selectedIds) && selectedIds.containsAll(initialIds);
	}

	@Override
	protected boolean needsStatusBarPadding() {//状态栏高度
		return true;
	}

	@Override
	protected View getRootView() {
		return binding.toolbar;
	}

	@Override
	public void setPresenter(PlayListContracts.PlayListView presenter) {
		this.presenter = presenter;
	}

	@Override
	public void showError() {
		handleBackPress();//返回事件
	}

	@Override
	public void showCustomItems(List<CustomizedTag> list) {
		tags.clear();
		initialIds.clear();
		// A fresh set is used instead of clear(), since selectedIds may be the same object as
		// initialIds (see below) or the set the layout handed in.
		selectedIds = new HashSet<>();
		tags.addAll(list);
		tagAdapter.notifyDataChanged();//集合置空，重新绑定数据

		// Position i in list matches position i in tags, so the indices stored here line up with
		// the adapter.
		for (int i = 0; i < list.size(); ++i) {//对现在已经被选中的借键值对，来监听
			if (list.get(i).isSelected()) {//本地配置是否有，即之前是否有选择过
				initialIds.add(i);
				hasPreselectedTags = true;
			}
		}
		tagAdapter.setSelectedList(initialIds);

		if (!initialIds.isEmpty()) {//判断是否为空
			binding.actionButton.setEnabled(true);//是否可以点击
			binding.buttonWrapper.setEnabled(true);
			
			// From here both fields point to one set, so isSelectionUnchanged stays true until
			// onSelected supplies a new set.
			selectedIds = initialIds;
		}
	}

	@Override
	public void showLoading() {
		OnlinePlayListFragment f = new OnlinePlayListFragment();
		Bundle b = new Bundle();
		// The playlist data travels under the "FRAGMENT_BUNDLE" key, with a null second argument
		// and the local custom service id.
		b.putParcelable("FRAGMENT_BUNDLE",
				new PlayListData(getString(R.string.customized_music_playlist_des),
						null, IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID));
		f.setArguments(b);
		startFragment(f);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (presenter != null) {//将做的操作标记为置空
			presenter.unsubscribe();
		}
	}

	@Override
	public void onSelected(Set<Integer> selectedIds) {
		this.selectedIds = selectedIds;
		// With preselected tags the button stays enabled even when every tag is deselected. For
		// example, initial {1,3} cleared to {} leaves it enabled, and a click then sends the empty
		// set, because {} differs from {1,3}.
		binding.buttonWrapper.setEnabled(!selectedIds.isEmpty() || hasPreselectedTags);
		binding.actionButton.setEnabled(!selectedIds.isEmpty() || hasPreselectedTags);
	}
}
