/*
 * Binds one CustomTheme to a picker cell. It loads the theme's background into the cover image and
 * shows two marks: one when the theme's URL matches the stored current-theme URL, and one when its
 * name equals the literal "DEFAULT_THEME_NAME".
 */
package hello.free.music.offline.trending.music.iplay.theme.holder;

import android.text.TextUtils;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.binding.ThemeHolderBinding;
import hello.free.music.offline.trending.music.iplay.data.CustomTheme;
import hello.free.music.offline.trending.music.iplay.theme.WallpaperUtils;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;

/**
 * One theme in the picker: its picture or gradient, a mark on the current theme and one on the
 * default theme.
 */
public class ThemeHolder extends BaseQuickHolder<CustomTheme, ThemeHolderBinding> {

    public ThemeHolder(ThemeHolderBinding binding) {
        super(binding);
    }

    @Override
    public void bind(CustomTheme theme) {
        super.bind(theme);
        // The raw URL goes through WallpaperUtils.resolveBackground first, and the loader gets
        // whatever that call returns.
        ImageLoader.with(context).load(WallpaperUtils.resolveBackground(theme.getUrl())).into(binding.coverImage);
        // TextUtils.equals counts two nulls as equal. Before any theme is saved, the current URL
        // is "#373e4f", so only a theme with that URL gets the mark.
        binding.selectFlag.setVisibility(TextUtils.equals(theme.getUrl(), AppPreferences.getCurrentThemeUrl())
                ? View.VISIBLE : View.GONE);
        binding.defaultFlag.setVisibility(TextUtils.equals(theme.getName(), "DEFAULT_THEME_NAME")
                ? View.VISIBLE : View.GONE);
    }
}
