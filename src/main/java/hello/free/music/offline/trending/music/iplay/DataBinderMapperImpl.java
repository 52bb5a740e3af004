/*
 * Turns an inflated layout's root view into the matching data-binding object. A static table maps
 * each platform layout resource id to a local code from 1 to 92. getDataBinder looks the code up,
 * requires a non-null view tag, and routes codes 1–50 to bindFirstGroup and 51–92 to
 * bindSecondGroup. Each helper checks that the tag equals the string expected for that layout. If
 * it does, the helper constructs a new binding of the class tied to that layout; if not, it throws
 * IllegalArgumentException. The table is filled once in a static initializer and only read
 * afterwards, so calls share no other state.
 */
package hello.free.music.offline.trending.music.iplay;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.binding.FullscreenPlayerBinding;
import hello.free.music.offline.trending.music.iplay.binding.LockerViewPagerBinding;
import hello.free.music.offline.trending.music.iplay.binding.MainBinding2;
import hello.free.music.offline.trending.music.iplay.binding.BannerContainerBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.WebPageBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.FrameHolderBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.LinearHolderBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.NoNetworkBinding;
import hello.free.music.offline.trending.music.iplay.binding.RecyclerBinding2;
import hello.free.music.offline.trending.music.iplay.binding.PermissionDialogBinding;
import hello.free.music.offline.trending.music.iplay.binding.CheckBoxBinding;
import hello.free.music.offline.trending.music.iplay.binding.YoutubeImportDialogBinding;
import hello.free.music.offline.trending.music.iplay.binding.EmptyViewBinding;
import hello.free.music.offline.trending.music.iplay.binding.AboutBinding;
import hello.free.music.offline.trending.music.iplay.binding.FunctionBinding;
import hello.free.music.offline.trending.music.iplay.binding.WallpaperBinding;
import hello.free.music.offline.trending.music.iplay.binding.RecyclerBinding;
import hello.free.music.offline.trending.music.iplay.binding.FragmentBinding;
import hello.free.music.offline.trending.music.iplay.binding.CropBinding;
import hello.free.music.offline.trending.music.iplay.binding.CustomizedProgressBinding;
import hello.free.music.offline.trending.music.iplay.binding.EqualizerBinding;
import hello.free.music.offline.trending.music.iplay.binding.EmptyRecyclerBinding;
import hello.free.music.offline.trending.music.iplay.binding.TabPagerBinding;
import hello.free.music.offline.trending.music.iplay.binding.PlaylistSelectBinding;
import hello.free.music.offline.trending.music.iplay.binding.SettingsBinding;
import hello.free.music.offline.trending.music.iplay.binding.MusicLibraryBinding;
import hello.free.music.offline.trending.music.iplay.binding.ToolbarRecyclerBinding;
import hello.free.music.offline.trending.music.iplay.binding.ScanProgressBinding;
import hello.free.music.offline.trending.music.iplay.binding.NoSlideViewPagerBinding;
import hello.free.music.offline.trending.music.iplay.binding.MeFragmentBinding;
import hello.free.music.offline.trending.music.iplay.binding.MusicTasteFragmentBinding;
import hello.free.music.offline.trending.music.iplay.binding.RecyclerViewBinding;
import hello.free.music.offline.trending.music.iplay.binding.AlbumTabsBinding;
import hello.free.music.offline.trending.music.iplay.binding.RecyclerLoadingBinding;
import hello.free.music.offline.trending.music.iplay.binding.SideBarSearchListBinding;
import hello.free.music.offline.trending.music.iplay.binding.PlaylistWithControlsBinding;
import hello.free.music.offline.trending.music.iplay.binding.EmptyListBinding;
import hello.free.music.offline.trending.music.iplay.binding.PlayerScreenBinding;
import hello.free.music.offline.trending.music.iplay.binding.AlbumDetailBinding;
import hello.free.music.offline.trending.music.iplay.binding.FullscreenPlayerBinding2;
import hello.free.music.offline.trending.music.iplay.binding.MiniPlayerBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.PlaylistEditBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.ToolbarRecyclerBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.ToolbarRecyclerLandBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.SearchBarBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.RecommendBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.TabPagerBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.SearchResultBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.ToolbarListBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.SettingsBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.ViewOnlyBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.SplashFirstBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.PlayerFragmentBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.SearchBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.LanguageItemBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.ChatsItemBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.DailyItemBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.DividingLineBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.LikingBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.SongItemBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.ArtistItemBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.ArtistListBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.BannerBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.CommonBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.CommonItemBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.DailyBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.SecondExpandListBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.SwapCoverBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.PlayListControllerBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.PlayListManagerBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.PlayMusicManagerBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.PlayingBottomBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.StreamQualityBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.PlayListItemBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.PlayListAddNewBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.SystemPlayListItemBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.CoverTitleBinding;
import hello.free.music.offline.trending.music.iplay.binding.LockScreenPlayerBinding;
import hello.free.music.offline.trending.music.iplay.binding.SingleContainerBinding;
import hello.free.music.offline.trending.music.iplay.binding.YoutubeImportBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.MusicItemBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.MusicRowBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.PlayerBarBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.LockerViewBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.PlayBannerBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.PlayBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.PlayBannerItemBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.TitleRecyclerBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.ThemeHeaderHolderBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.ThemeHolderBindingImpl;
import hello.free.music.offline.trending.music.iplay.binding.SearchBarBindingImpl2;
import hello.free.music.offline.trending.music.iplay.binding.YoutubeImportBindingImpl2;

/**
 * The class holds no instance fields, so every method works only from the static table and its own
 * arguments. Three things must agree for each layout: the code assigned in the table, the case
 * label that handles that code, and the helper that the (code - 1) / 50 split in getDataBinder
 * picks for it. Changing one without the others sends a layout to the wrong switch or to no case
 * at all, and the call then returns null.
 */
public class DataBinderMapperImpl {
  /**
   * Keys are R.layout resource ids and values are the local codes used as case labels below. The
   * capacity hint of 92 equals the number of entries put in the static block, so the array does
   * not need to grow while it is filled. SparseIntArray.get returns 0 for a key it does not hold.
   * That is why no layout uses code 0, and why getDataBinder treats any result not above 0 as an
   * unknown layout.
   */
  private static final SparseIntArray LAYOUT_CODES = new SparseIntArray(92);
  static {
    // Codes are assigned consecutively from 1, following the alphabetical order of the layout
    // names. The lookups never depend on that order, because the table is read only by key. What
    // matters is that each code is unique, is at least 1, and has a matching case in the helper
    // for its group.
    LAYOUT_CODES.put(R.layout.activity_full_screen, 1);
    LAYOUT_CODES.put(R.layout.activity_locker, 2);
    LAYOUT_CODES.put(R.layout.activity_main, 3);
    LAYOUT_CODES.put(R.layout.activity_play_banner, 4);
    LAYOUT_CODES.put(R.layout.activity_web, 5);
    LAYOUT_CODES.put(R.layout.common_content_layout, 6);
    LAYOUT_CODES.put(R.layout.common_loading_layout, 7);
    LAYOUT_CODES.put(R.layout.common_no_network, 8);
    LAYOUT_CODES.put(R.layout.common_recycler, 9);
    LAYOUT_CODES.put(R.layout.dialog_permission, 10);
    LAYOUT_CODES.put(R.layout.dialog_youtube_import_item, 11);
    LAYOUT_CODES.put(R.layout.dialog_youtube_import_layout, 12);
    LAYOUT_CODES.put(R.layout.empty_view, 13);
    LAYOUT_CODES.put(R.layout.fragment_about, 14);
    LAYOUT_CODES.put(R.layout.fragment_background_play, 15);
    LAYOUT_CODES.put(R.layout.fragment_blur_image, 16);
    LAYOUT_CODES.put(R.layout.fragment_change_language, 17);
    LAYOUT_CODES.put(R.layout.fragment_common_title, 18);
    LAYOUT_CODES.put(R.layout.fragment_crop_image, 19);
    LAYOUT_CODES.put(R.layout.fragment_customized_music, 20);
    LAYOUT_CODES.put(R.layout.fragment_equalizer, 21);
    LAYOUT_CODES.put(R.layout.fragment_home, 22);
    LAYOUT_CODES.put(R.layout.fragment_library, 23);
    LAYOUT_CODES.put(R.layout.fragment_like_manager, 24);
    LAYOUT_CODES.put(R.layout.fragment_like_quality, 25);
    LAYOUT_CODES.put(R.layout.fragment_liked_music, 26);
    LAYOUT_CODES.put(R.layout.fragment_liking, 27);
    LAYOUT_CODES.put(R.layout.fragment_local_scan, 28);
    LAYOUT_CODES.put(R.layout.fragment_main, 29);
    LAYOUT_CODES.put(R.layout.fragment_me, 30);
    LAYOUT_CODES.put(R.layout.fragment_music_taste, 31);
    LAYOUT_CODES.put(R.layout.fragment_my_library, 32);
    LAYOUT_CODES.put(R.layout.fragment_online_artist, 33);
    LAYOUT_CODES.put(R.layout.fragment_online_artist_album, 34);
    LAYOUT_CODES.put(R.layout.fragment_online_artist_list, 35);
    LAYOUT_CODES.put(R.layout.fragment_online_artist_songs, 36);
    LAYOUT_CODES.put(R.layout.fragment_online_sencond_list, 37);
    LAYOUT_CODES.put(R.layout.fragment_play, 38);
    LAYOUT_CODES.put(R.layout.fragment_play_list, 39);
    LAYOUT_CODES.put(R.layout.fragment_player_banner, 40);
    LAYOUT_CODES.put(R.layout.fragment_playing_bottom, 41);
    LAYOUT_CODES.put(R.layout.fragment_playlist_edit, 42);
    LAYOUT_CODES.put(R.layout.fragment_playlist_manager, 43);
    LAYOUT_CODES.put(R.layout.fragment_playlist_select, 44);
    LAYOUT_CODES.put(R.layout.fragment_search, 45);
    LAYOUT_CODES.put(R.layout.fragment_search_recommend, 46);
    LAYOUT_CODES.put(R.layout.fragment_search_result, 47);
    LAYOUT_CODES.put(R.layout.fragment_search_result_base, 48);
    LAYOUT_CODES.put(R.layout.fragment_select_play_list, 49);
    // Code 50 is the last one routed to bindFirstGroup, since (50 - 1) / 50 = 0.
    LAYOUT_CODES.put(R.layout.fragment_settings, 50);
    // Code 51 is the first one routed to bindSecondGroup, since (51 - 1) / 50 = 1.
    LAYOUT_CODES.put(R.layout.fragment_splash, 51);
    LAYOUT_CODES.put(R.layout.fragment_splash_first, 52);
    LAYOUT_CODES.put(R.layout.fragment_theme, 53);
    LAYOUT_CODES.put(R.layout.fragment_youtube_search, 54);
    LAYOUT_CODES.put(R.layout.holder_change_language, 55);
    LAYOUT_CODES.put(R.layout.holder_chats_item, 56);
    LAYOUT_CODES.put(R.layout.holder_daily_item, 57);
    LAYOUT_CODES.put(R.layout.holder_dividing_line, 58);
    LAYOUT_CODES.put(R.layout.holder_liking, 59);
    LAYOUT_CODES.put(R.layout.holder_online_artist_album, 60);
    LAYOUT_CODES.put(R.layout.holder_online_artist_item, 61);
    LAYOUT_CODES.put(R.layout.holder_online_artist_list, 62);
    LAYOUT_CODES.put(R.layout.holder_online_banner, 63);
    LAYOUT_CODES.put(R.layout.holder_online_common, 64);
    LAYOUT_CODES.put(R.layout.holder_online_common_item, 65);
    LAYOUT_CODES.put(R.layout.holder_online_daily, 66);
    LAYOUT_CODES.put(R.layout.holder_online_second_expand_list, 67);
    LAYOUT_CODES.put(R.layout.holder_online_title, 68);
    LAYOUT_CODES.put(R.layout.holder_play_list_controller, 69);
    LAYOUT_CODES.put(R.layout.holder_play_list_manager, 70);
    LAYOUT_CODES.put(R.layout.holder_play_music_manager, 71);
    LAYOUT_CODES.put(R.layout.holder_playing_bottom, 72);
    LAYOUT_CODES.put(R.layout.holder_stream_quality, 73);
    LAYOUT_CODES.put(R.layout.item_play_list, 74);
    LAYOUT_CODES.put(R.layout.item_play_list_add_new, 75);
    LAYOUT_CODES.put(R.layout.item_system_play_list, 76);
    LAYOUT_CODES.put(R.layout.layout_banner_item, 77);
    LAYOUT_CODES.put(R.layout.layout_fullscreen_controller, 78);
    LAYOUT_CODES.put(R.layout.layout_playing_bottom_empty, 79);
    LAYOUT_CODES.put(R.layout.library_youtube_import, 80);
    LAYOUT_CODES.put(R.layout.like_music_item, 81);
    LAYOUT_CODES.put(R.layout.local_music_item, 82);
    LAYOUT_CODES.put(R.layout.locker_page_controller, 83);
    LAYOUT_CODES.put(R.layout.locker_view, 84);
    LAYOUT_CODES.put(R.layout.play_banner_layout, 85);
    LAYOUT_CODES.put(R.layout.play_layout, 86);
    LAYOUT_CODES.put(R.layout.player_banner_item, 87);
    LAYOUT_CODES.put(R.layout.stream_quality_dialog, 88);
    LAYOUT_CODES.put(R.layout.theme_header_holder, 89);
    LAYOUT_CODES.put(R.layout.theme_holder, 90);
    LAYOUT_CODES.put(R.layout.toolbar_search_layout, 91);
    // Code 92 is the highest in use, and (92 - 1) / 50 = 1 sends it to bindSecondGroup. A new
    // layout given a code from 93 to 100 would also land there and needs its own case in that
    // switch. Code 101 or above yields group 2, which getDataBinder has no branch for.
    LAYOUT_CODES.put(R.layout.youtube_import_layout, 92);
  }
  /**
   * Builds the binding for codes 1 to 50. Each case compares the view's tag with the literal
   * string for its layout and returns a newly constructed binding over the given component and
   * root view. The caller has already ruled out a null tag and a code of 0. The only outcomes left
   * here are a wrong tag, which throws, and a code with no case, which reaches the final return of
   * null.
   */
  private final ViewDataBinding bindFirstGroup(DataBindingComponent bindingComponent, View view,
        int localizedLayoutId, Object tag) {
    // Every case ends in return or throw, so control never falls from one case into the next.
    switch (localizedLayoutId) {
      case 1: {
        // The expected tag is the layout name with layout/ in front and _0 after it. Calling
        // equals on the literal rather than on tag needs no cast. A tag that is not a String, or a
        // String for another layout, simply compares false. For example, a view tagged
        // layout/activity_main_0 passed with code 1 fails here and throws.
        if (!"layout/activity_full_screen_0".equals(tag)) {
          // The message appends the received tag by string concatenation, so a non-String tag
          // appears through its toString. A tag mismatch is the only error this helper raises
          // itself.
          throw new IllegalArgumentException("The tag for activity_full_screen is invalid. Received: " + tag);
        }
        // Each call constructs a new binding object and nothing is stored, so binding the same
        // view twice creates two separate instances.
        return new FullscreenPlayerBinding(bindingComponent, view);
      }
      case 2: {
        if (!"layout/activity_locker_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_locker is invalid. Received: " + tag);
        }
        // The binding class names do not follow the layout names. Here activity_locker is paired
        // with LockerViewPagerBinding, so each pairing can be learned only from its case.
        return new LockerViewPagerBinding(bindingComponent, view);
      }
      case 3: {
        if (!"layout/activity_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        return new MainBinding2(bindingComponent, view);
      }
      case 4: {
        if (!"layout/activity_play_banner_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_play_banner is invalid. Received: " + tag);
        }
        // Some classes carry an Impl suffix and some do not. The switch is indifferent to this:
        // each case names its concrete class directly and returns it as the common ViewDataBinding
        // type.
        return new BannerContainerBindingImpl(bindingComponent, view);
      }
      case 5: {
        if (!"layout/activity_web_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        return new WebPageBindingImpl(bindingComponent, view);
      }
      case 6: {
        if (!"layout/common_content_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for common_content_layout is invalid. Received: " + tag);
        }
        return new FrameHolderBindingImpl(bindingComponent, view);
      }
      case 7: {
        if (!"layout/common_loading_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for common_loading_layout is invalid. Received: " + tag);
        }
        return new LinearHolderBindingImpl(bindingComponent, view);
      }
      case 8: {
        if (!"layout/common_no_network_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for common_no_network is invalid. Received: " + tag);
        }
        return new NoNetworkBinding(bindingComponent, view);
      }
      case 9: {
        if (!"layout/common_recycler_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for common_recycler is invalid. Received: " + tag);
        }
        // RecyclerBinding2 here and RecyclerBinding at code 17 are distinct imported classes bound
        // to different layouts, common_recycler and fragment_change_language. Swapping them would
        // still pass the tag check, because the check never looks at the class, but it would build
        // the wrong binding type.
        return new RecyclerBinding2(bindingComponent, view);
      }
      case 10: {
        if (!"layout/dialog_permission_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
        }
        return new PermissionDialogBinding(bindingComponent, view);
      }
      case 11: {
        if (!"layout/dialog_youtube_import_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_youtube_import_item is invalid. Received: " + tag);
        }
        return new CheckBoxBinding(bindingComponent, view);
      }
      case 12: {
        if (!"layout/dialog_youtube_import_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_youtube_import_layout is invalid. Received: " + tag);
        }
        return new YoutubeImportDialogBinding(bindingComponent, view);
      }
      case 13: {
        if (!"layout/empty_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
        }
        return new EmptyViewBinding(bindingComponent, view);
      }
      case 14: {
        if (!"layout/fragment_about_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        return new AboutBinding(bindingComponent, view);
      }
      case 15: {
        if (!"layout/fragment_background_play_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_background_play is invalid. Received: " + tag);
        }
        return new FunctionBinding(bindingComponent, view);
      }
      case 16: {
        if (!"layout/fragment_blur_image_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_blur_image is invalid. Received: " + tag);
        }
        return new WallpaperBinding(bindingComponent, view);
      }
      case 17: {
        if (!"layout/fragment_change_language_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_change_language is invalid. Received: " + tag);
        }
        // This is RecyclerBinding without the 2 suffix, matched to fragment_change_language. It is
        // not the class built for common_recycler at code 9.
        return new RecyclerBinding(bindingComponent, view);
      }
      case 18: {
        if (!"layout/fragment_common_title_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_common_title is invalid. Received: " + tag);
        }
        return new FragmentBinding(bindingComponent, view);
      }
      case 19: {
        if (!"layout/fragment_crop_image_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_crop_image is invalid. Received: " + tag);
        }
        return new CropBinding(bindingComponent, view);
      }
      case 20: {
        if (!"layout/fragment_customized_music_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_customized_music is invalid. Received: " + tag);
        }
        return new CustomizedProgressBinding(bindingComponent, view);
      }
      case 21: {
        if (!"layout/fragment_equalizer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_equalizer is invalid. Received: " + tag);
        }
        return new EqualizerBinding(bindingComponent, view);
      }
      case 22: {
        if (!"layout/fragment_home_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        return new EmptyRecyclerBinding(bindingComponent, view);
      }
      case 23: {
        if (!"layout/fragment_library_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
        }
        // TabPagerBinding, built here for fragment_library, is a separate class from
        // TabPagerBindingImpl, which code 47 builds for fragment_search_result.
        return new TabPagerBinding(bindingComponent, view);
      }
      case 24: {
        if (!"layout/fragment_like_manager_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_like_manager is invalid. Received: " + tag);
        }
        return new PlaylistSelectBinding(bindingComponent, view);
      }
      case 25: {
        if (!"layout/fragment_like_quality_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_like_quality is invalid. Received: " + tag);
        }
        // SettingsBinding goes with fragment_like_quality. The fragment_settings layout at code 50
        // uses SettingsBindingImpl, so the similar names do not mark the same layout.
        return new SettingsBinding(bindingComponent, view);
      }
      case 26: {
        if (!"layout/fragment_liked_music_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_liked_music is invalid. Received: " + tag);
        }
        return new MusicLibraryBinding(bindingComponent, view);
      }
      case 27: {
        if (!"layout/fragment_liking_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_liking is invalid. Received: " + tag);
        }
        // ToolbarRecyclerBinding for fragment_liking is distinct from ToolbarRecyclerBindingImpl
        // at code 43 and from ToolbarRecyclerLandBindingImpl at code 44.
        return new ToolbarRecyclerBinding(bindingComponent, view);
      }
      case 28: {
        if (!"layout/fragment_local_scan_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_local_scan is invalid. Received: " + tag);
        }
        return new ScanProgressBinding(bindingComponent, view);
      }
      case 29: {
        if (!"layout/fragment_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        return new NoSlideViewPagerBinding(bindingComponent, view);
      }
      case 30: {
        if (!"layout/fragment_me_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        return new MeFragmentBinding(bindingComponent, view);
      }
      case 31: {
        if (!"layout/fragment_music_taste_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_music_taste is invalid. Received: " + tag);
        }
        return new MusicTasteFragmentBinding(bindingComponent, view);
      }
      case 32: {
        if (!"layout/fragment_my_library_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my_library is invalid. Received: " + tag);
        }
        return new RecyclerViewBinding(bindingComponent, view);
      }
      case 33: {
        if (!"layout/fragment_online_artist_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_online_artist is invalid. Received: " + tag);
        }
        return new AlbumTabsBinding(bindingComponent, view);
      }
      case 34: {
        if (!"layout/fragment_online_artist_album_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_online_artist_album is invalid. Received: " + tag);
        }
        return new RecyclerLoadingBinding(bindingComponent, view);
      }
      case 35: {
        if (!"layout/fragment_online_artist_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_online_artist_list is invalid. Received: " + tag);
        }
        return new SideBarSearchListBinding(bindingComponent, view);
      }
      case 36: {
        if (!"layout/fragment_online_artist_songs_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_online_artist_songs is invalid. Received: " + tag);
        }
        return new PlaylistWithControlsBinding(bindingComponent, view);
      }
      case 37: {
        // This literal names the same layout as the R.layout key registered for code 37. It must
        // stay spelled identically to that name, or views tagged for this layout fail the check
        // and throw.
        if (!"layout/fragment_online_sencond_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_online_sencond_list is invalid. Received: " + tag);
        }
        return new EmptyListBinding(bindingComponent, view);
      }
      case 38: {
        if (!"layout/fragment_play_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_play is invalid. Received: " + tag);
        }
        return new PlayerScreenBinding(bindingComponent, view);
      }
      case 39: {
        if (!"layout/fragment_play_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_play_list is invalid. Received: " + tag);
        }
        return new AlbumDetailBinding(bindingComponent, view);
      }
      case 40: {
        if (!"layout/fragment_player_banner_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_player_banner is invalid. Received: " + tag);
        }
        // FullscreenPlayerBinding2 belongs to fragment_player_banner. FullscreenPlayerBinding,
        // without the suffix, belongs to activity_full_screen at code 1.
        return new FullscreenPlayerBinding2(bindingComponent, view);
      }
      case 41: {
        if (!"layout/fragment_playing_bottom_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_playing_bottom is invalid. Received: " + tag);
        }
        // Code 41 pairs fragment_playing_bottom with MiniPlayerBindingImpl. The
        // holder_playing_bottom layout at code 72 uses PlayingBottomBindingImpl instead.
        return new MiniPlayerBindingImpl(bindingComponent, view);
      }
      case 42: {
        if (!"layout/fragment_playlist_edit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_playlist_edit is invalid. Received: " + tag);
        }
        return new PlaylistEditBindingImpl(bindingComponent, view);
      }
      case 43: {
        if (!"layout/fragment_playlist_manager_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_playlist_manager is invalid. Received: " + tag);
        }
        return new ToolbarRecyclerBindingImpl(bindingComponent, view);
      }
      case 44: {
        if (!"layout/fragment_playlist_select_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_playlist_select is invalid. Received: " + tag);
        }
        return new ToolbarRecyclerLandBindingImpl(bindingComponent, view);
      }
      case 45: {
        if (!"layout/fragment_search_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        // SearchBarBindingImpl, built here for fragment_search, is distinct from
        // SearchBarBindingImpl2, which code 91 builds for toolbar_search_layout.
        return new SearchBarBindingImpl(bindingComponent, view);
      }
      case 46: {
        if (!"layout/fragment_search_recommend_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_search_recommend is invalid. Received: " + tag);
        }
        return new RecommendBindingImpl(bindingComponent, view);
      }
      case 47: {
        if (!"layout/fragment_search_result_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
        }
        // TabPagerBindingImpl is the Impl class paired with fragment_search_result. It is not the
        // TabPagerBinding used for fragment_library at code 23.
        return new TabPagerBindingImpl(bindingComponent, view);
      }
      case 48: {
        if (!"layout/fragment_search_result_base_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_search_result_base is invalid. Received: " + tag);
        }
        return new SearchResultBindingImpl(bindingComponent, view);
      }
      case 49: {
        if (!"layout/fragment_select_play_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_select_play_list is invalid. Received: " + tag);
        }
        return new ToolbarListBindingImpl(bindingComponent, view);
      }
      case 50: {
        if (!"layout/fragment_settings_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        // This is the last case of the group. A code above 50 arriving here would match nothing
        // and return null. That cannot happen through getDataBinder while its split stays at 50.
        return new SettingsBindingImpl(bindingComponent, view);
      }
    }
    // This is reached only for a code with no case in this switch. getDataBinder returns the value
    // straight to its caller, so a code that is present in the table but lacks a case gives null
    // rather than an exception.
    return null;
  }

  /**
   * Follows the same pattern as bindFirstGroup, for codes 51 to 92. It checks the tag against the
   * literal for the layout, throws IllegalArgumentException on a mismatch, and otherwise returns a
   * new binding over the component and root view. The (code - 1) / 50 dispatch in getDataBinder
   * only ever sends group-1 codes here, so a case for a code of 50 or below placed in this method
   * would never run.
   */
  private final ViewDataBinding bindSecondGroup(DataBindingComponent bindingComponent, View view,
        int localizedLayoutId, Object tag) {
    // Case labels start at 51, matching group index 1 in getDataBinder, so codes 1 to 50 never
    // arrive here.
    switch (localizedLayoutId) {
      case 51: {
        // For fragment_splash the only accepted tag is layout/fragment_splash_0. Anything else
        // throws, including the tag of the other splash layout, layout/fragment_splash_first_0.
        if (!"layout/fragment_splash_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        // fragment_splash gets ViewOnlyBindingImpl, while fragment_splash_first, in the next case,
        // gets SplashFirstBindingImpl. The two layouts share a name prefix but not a binding
        // class.
        return new ViewOnlyBindingImpl(bindingComponent, view);
      }
      case 52: {
        if (!"layout/fragment_splash_first_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_splash_first is invalid. Received: " + tag);
        }
        return new SplashFirstBindingImpl(bindingComponent, view);
      }
      case 53: {
        if (!"layout/fragment_theme_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_theme is invalid. Received: " + tag);
        }
        return new PlayerFragmentBindingImpl(bindingComponent, view);
      }
      case 54: {
        if (!"layout/fragment_youtube_search_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_youtube_search is invalid. Received: " + tag);
        }
        return new SearchBindingImpl(bindingComponent, view);
      }
      case 55: {
        if (!"layout/holder_change_language_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for holder_change_language is invalid. Received: " + tag);
        }
        return new LanguageItemBindingImpl(bindingComponent, view);
      }
      case 56: {
        if (!"layout/holder_chats_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for holder_chats_item is invalid. Received: " + tag);
        }
        return new ChatsItemBindingImpl(bindingComponent, view);
      }
      case 57: {
        if (!"layout/holder_daily_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for holder_daily_item is invalid. Received: " + tag);
        }
        return new DailyItemBindingImpl(bindingComponent, view);
      }
      case 58: {
        if (!"layout/holder_dividing_line_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for holder_dividing_line is invalid. Received: " + tag);
        }
        return new DividingLineBindingImpl(bindingComponent, view);
      }
      case 59: {
        if (!"layout/holder_liking_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for holder_liking is invalid. Received: " + tag);
        }
        return new LikingBindingImpl(bindingComponent, view);
      }
      case 60: {
        if (!"layout/holder_online_artist_album_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for holder_online_artist_album is invalid. Received: " + tag);
        }
        // Code 60 pairs holder_online_artist_album with SongItemBindingImpl. As elsewhere, each
        // case chooses its class directly rather than by name.
        return new SongItemBindingImpl(bindingComponent, view);
      }
      case 61: {
        if (!"layout/holder_online_artist_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for holder_online_artist_item is invalid. Received: " + tag);
        }
        return new ArtistItemBindingImpl(bindingComponent, view);
      }
      case 62: {
        if (!"layout/holder_online_artist_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for holder_online_artist_list is invalid. Received: " + tag);
        }
        return new ArtistListBindingImpl(bindingComponent, view);
      }
      case 63: {
        if (!"layout/holder_online_banner_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for holder_online_banner is invalid. Received: " + tag);
        }
        return new BannerBindingImpl(bindingComponent, view);
      }
      case 64: {
        if (!"layout/holder_online_common_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for holder_online_common is invalid. Received: " + tag);
        }
        return new CommonBindingImpl(bindingComponent, view);
      }
      case 65: {
        if (!"layout/holder_online_common_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for holder_online_common_item is invalid. Received: " + tag);
        }
        return new CommonItemBindingImpl(bindingComponent, view);
      }
      case 66: {
        if (!"layout/holder_online_daily_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for holder_online_daily is invalid. Received: " + tag);
        }
        return new DailyBindingImpl(bindingComponent, view);
      }
      case 67: {
        if (!"layout/holder_online_second_expand_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for holder_online_second_expand_list is invalid. Received: " + tag);
        }
        return new SecondExpandListBindingImpl(bindingComponent, view);
      }
      case 68: {
        if (!"layout/holder_online_title_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for holder_online_title is invalid. Received: " + tag);
        }
        // holder_online_title is bound with SwapCoverBindingImpl, another pairing that is fixed
        // only by this case.
        return new SwapCoverBindingImpl(bindingComponent, view);
      }
      case 69: {
        if (!"layout/holder_play_list_controller_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for holder_play_list_controller is invalid. Received: " + tag);
        }
        return new PlayListControllerBindingImpl(bindingComponent, view);
      }
      case 70: {
        if (!"layout/holder_play_list_manager_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for holder_play_list_manager is invalid. Received: " + tag);
        }
        return new PlayListManagerBindingImpl(bindingComponent, view);
      }
      case 71: {
        if (!"layout/holder_play_music_manager_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for holder_play_music_manager is invalid. Received: " + tag);
        }
        return new PlayMusicManagerBindingImpl(bindingComponent, view);
      }
      case 72: {
        if (!"layout/holder_playing_bottom_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for holder_playing_bottom is invalid. Received: " + tag);
        }
        return new PlayingBottomBindingImpl(bindingComponent, view);
      }
      case 73: {
        if (!"layout/holder_stream_quality_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for holder_stream_quality is invalid. Received: " + tag);
        }
        return new StreamQualityBindingImpl(bindingComponent, view);
      }
      case 74: {
        if (!"layout/item_play_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_play_list is invalid. Received: " + tag);
        }
        return new PlayListItemBindingImpl(bindingComponent, view);
      }
      case 75: {
        if (!"layout/item_play_list_add_new_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_play_list_add_new is invalid. Received: " + tag);
        }
        return new PlayListAddNewBindingImpl(bindingComponent, view);
      }
      case 76: {
        if (!"layout/item_system_play_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_system_play_list is invalid. Received: " + tag);
        }
        return new SystemPlayListItemBindingImpl(bindingComponent, view);
      }
      case 77: {
        if (!"layout/layout_banner_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_banner_item is invalid. Received: " + tag);
        }
        // Codes 77 to 79 build classes without the Impl suffix, in the middle of a run of Impl
        // classes. Only the class named in each case matters.
        return new CoverTitleBinding(bindingComponent, view);
      }
      case 78: {
        if (!"layout/layout_fullscreen_controller_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_fullscreen_controller is invalid. Received: " + tag);
        }
        // layout_fullscreen_controller gets LockScreenPlayerBinding. It is not
        // FullscreenPlayerBinding, which belongs to activity_full_screen at code 1.
        return new LockScreenPlayerBinding(bindingComponent, view);
      }
      case 79: {
        if (!"layout/layout_playing_bottom_empty_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_playing_bottom_empty is invalid. Received: " + tag);
        }
        return new SingleContainerBinding(bindingComponent, view);
      }
      case 80: {
        if (!"layout/library_youtube_import_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for library_youtube_import is invalid. Received: " + tag);
        }
        // YoutubeImportBindingImpl is for library_youtube_import. YoutubeImportBindingImpl2 at
        // code 92 is for youtube_import_layout. The dialog layouts at codes 11 and 12 use
        // CheckBoxBinding and YoutubeImportDialogBinding.
        return new YoutubeImportBindingImpl(bindingComponent, view);
      }
      case 81: {
        if (!"layout/like_music_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for like_music_item is invalid. Received: " + tag);
        }
        return new MusicItemBindingImpl(bindingComponent, view);
      }
      case 82: {
        if (!"layout/local_music_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for local_music_item is invalid. Received: " + tag);
        }
        return new MusicRowBindingImpl(bindingComponent, view);
      }
      case 83: {
        if (!"layout/locker_page_controller_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for locker_page_controller is invalid. Received: " + tag);
        }
        // locker_page_controller is bound with PlayerBarBindingImpl. The locker_view layout, in
        // the next case, has its own LockerViewBindingImpl.
        return new PlayerBarBindingImpl(bindingComponent, view);
      }
      case 84: {
        if (!"layout/locker_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for locker_view is invalid. Received: " + tag);
        }
        return new LockerViewBindingImpl(bindingComponent, view);
      }
      case 85: {
        if (!"layout/play_banner_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for play_banner_layout is invalid. Received: " + tag);
        }
        return new PlayBannerBindingImpl(bindingComponent, view);
      }
      case 86: {
        if (!"layout/play_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for play_layout is invalid. Received: " + tag);
        }
        return new PlayBindingImpl(bindingComponent, view);
      }
      case 87: {
        if (!"layout/player_banner_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for player_banner_item is invalid. Received: " + tag);
        }
        return new PlayBannerItemBindingImpl(bindingComponent, view);
      }
      case 88: {
        if (!"layout/stream_quality_dialog_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for stream_quality_dialog is invalid. Received: " + tag);
        }
        // stream_quality_dialog is bound with TitleRecyclerBindingImpl, whereas
        // holder_stream_quality at code 73 uses StreamQualityBindingImpl.
        return new TitleRecyclerBindingImpl(bindingComponent, view);
      }
      case 89: {
        if (!"layout/theme_header_holder_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for theme_header_holder is invalid. Received: " + tag);
        }
        return new ThemeHeaderHolderBindingImpl(bindingComponent, view);
      }
      case 90: {
        if (!"layout/theme_holder_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for theme_holder is invalid. Received: " + tag);
        }
        return new ThemeHolderBindingImpl(bindingComponent, view);
      }
      case 91: {
        if (!"layout/toolbar_search_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_search_layout is invalid. Received: " + tag);
        }
        // SearchBarBindingImpl2 here is not the SearchBarBindingImpl built for fragment_search at
        // code 45.
        return new SearchBarBindingImpl2(bindingComponent, view);
      }
      case 92: {
        if (!"layout/youtube_import_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for youtube_import_layout is invalid. Received: " + tag);
        }
        // Code 92 is the last case. It must stay in step with the final table entry, which is also
        // the entry the table's capacity hint of 92 counts up to.
        return new YoutubeImportBindingImpl2(bindingComponent, view);
      }
    }
    // This is reached only for a code with no case above, such as a code from 93 to 100 added to
    // the table without a case. getDataBinder passes the null on to its caller.
    return null;
  }

  /**
   * Resolves a layout resource id, together with the root view inflated from it, to a binding. An
   * unknown layout id returns null before the view is touched, so a null view passed with an
   * unknown id does not fail. For a known id, the view's tag is read and a null tag throws
   * RuntimeException. Otherwise the code is routed to its group. A tag that is present but belongs
   * to another layout throws IllegalArgumentException from the helper.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For an id not in the table this is 0. For example, R.layout.fragment_home gives 22 and
    // R.layout.youtube_import_layout gives 92.
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
    // Codes start at 1, so this test separates known layouts from the 0 that SparseIntArray
    // returns for a missing key.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the helper for comparison. A null view here throws
      // NullPointerException from this call.
      final Object tag = view.getTag();
      // A null tag is rejected here with its own message before it reaches a helper. In the
      // helper, equals against the literal would merely return false and raise the less specific
      // IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layout codes are handled in groups of 50 per helper method
      switch((localizedLayoutId - 1) / 50) {
        // Group 0 covers codes 1 to 50. For code 22, (22 - 1) / 50 = 21 / 50 = 0 by integer
        // division, so fragment_home goes to bindFirstGroup.
        case 0: {
          return bindFirstGroup(bindingComponent, view, localizedLayoutId, tag);
        }
        // Group 1 covers codes 51 to 100. For code 51, 50 / 50 = 1, and for code 92, 91 / 50 = 1
        // by integer division, so both go to bindSecondGroup.
        case 1: {
          return bindSecondGroup(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned when the layout id is absent from the table, or when the code's group has no
    // branch, as for code 101 or above. A null produced by a helper is returned directly from the
    // switch instead of reaching this line.
    return null;
  }

  /**
   * This variant takes several root views for one layout. It uses the same table and the same
   * known-layout test, but reads the tag only from the first element of the array; elements after
   * index 0 are not inspected.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so index 0 below always
    // exists. A null element at index 0 still throws NullPointerException from getTag when the
    // layout is known.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method, giving 0 for an unknown id.
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] must carry a tag, and only when the id is known. An unknown id skips this
      // read entirely.
      final Object tag = views[0].getTag();
      // A null tag throws with the same message as in the single-view method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
