/*
 * Shows one online artist's page, built from the artist parcel that onCreate reads from the
 * arguments under "DATA". initViews then builds a two-tab pager with songs and albums, wires the
 * toolbar and app-bar listeners, and fills the header with a blurred cover, an avatar and the
 * name. onCreate must run before initViews, because both the pager and the header return early
 * while the artist is null. Collapsing the app bar fades the toolbar title in and the header out.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.base.FragmentTab;
import hello.free.music.offline.trending.music.iplay.base.FragmentTabAdapter;
import hello.free.music.offline.trending.music.iplay.binding.MainTabBaseBinding;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtist;
import hello.free.music.offline.trending.music.iplay.util.BlurTransformation;
import hello.free.music.offline.trending.music.iplay.util.WindowUtils;

import java.util.ArrayList;
import java.util.List;

public class OnlineArtistFragment extends BaseFragment<MainTabBaseBinding> {
    /**
     * Null when the fragment has no arguments or no "DATA" entry; in that case no tabs and no
     * header content are set up.
     */
    private OnlineArtist artist;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_artist;
    }

    @Override
    protected void initViews() {
        setupViewPager();
        // Listeners are bound even without an artist, so the toolbar back button still works on an
        // empty page.
        bindListeners();
        bindArtistInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            artist = arguments.getParcelable("DATA");
        }
    }

    private void setupViewPager() {
        if(artist == null){
            return;
        }
        final List<FragmentTab> tabs = new ArrayList<>();
        // Reuse child fragments that already exist before creating new ones
        OnlineArtistSongsFragment existingSongsFragment = findChildFragment(OnlineArtistSongsFragment.class);
        OnlineArtistSongsFragment songsFragment = existingSongsFragment == null
                ? OnlineArtistSongsFragment.newInstance(artist) : existingSongsFragment;
        OnlineArtistAlbumFragment existingAlbumFragment = findChildFragment(OnlineArtistAlbumFragment.class);
        OnlineArtistAlbumFragment albumFragment = existingAlbumFragment == null
                ? OnlineArtistAlbumFragment.newInstance(artist) : existingAlbumFragment;
        // Insertion order fixes the pager positions: songs at 0, albums at 1.
        tabs.add(new FragmentTab(getString(R.string.play_list_tab_local), songsFragment));
        tabs.add(new FragmentTab(getString(R.string.play_list_tab_album), albumFragment));
        FragmentTabAdapter gtabAdapter = new FragmentTabAdapter(getChildFragmentManager(), tabs);
        // With only two pages, a limit of 2 keeps both child fragments alive while the user
        // switches tabs.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(gtabAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);
    }


    protected void bindArtistInfo(){
        OnlineArtist artistItem = artist;
        if(artistItem == null){
            return;
        }
        Object coverUrl = artistItem.getCoverUrl();
        // A null cover URL loads the color resource instead, so the background still goes through
        // the same blur and crossfade path.
        ImageLoader.with(this).load(coverUrl == null?R.color.black_10p_color:coverUrl)
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.color.black_10p_color).error(R.color.black_10p_color)
                        .transform(new BlurTransformation(getSafeContext(), 50, 4))
                ).transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                .into(binding.backgroundImage);

        // The avatar is loaded unblurred and without placeholder or error options.
        ImageLoader.with(this).load(artist.getCoverUrl())
                .into(binding.avatarImage);

        binding.titleView.setText(artist.getName());

        // The name is shown twice: large in the header and in the toolbar, where the offset
        // listener keeps it transparent while the bar is expanded.
        this.setToolbarTitle(artist.getName());
    }

    private void bindListeners() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackPress();
            }
        });
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener(){
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset){
                // Title alpha is the collapsed fraction: offset -150 with a scroll range of 300
                // gives 0.5, and a fully collapsed bar (-300) gives full opacity.
                binding.toolbar.setTitleTextColor(WindowUtils.adjustAlpha(-1, (1.0f * (float) Math.abs(offset)) / (float) appBarLayout.getTotalScrollRange()));
                // Inverse of the title's fraction: the same offset -150 gives 0.5, and the fully
                // collapsed bar gives 0, so the header vanishes as the title appears.
                float alpha = 1.0f - (1.0f * (float) Math.abs(offset)) / (float) appBarLayout.getTotalScrollRange();
                binding.backgroundImage.setAlpha(alpha);
                binding.headerLayout.setAlpha(alpha);
            }
        });
    }

    private void setToolbarTitle(String name){
        binding.toolbar.setTitle(name);
    }
}
