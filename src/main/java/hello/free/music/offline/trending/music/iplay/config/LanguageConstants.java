package hello.free.music.offline.trending.music.iplay.config;

import hello.free.music.offline.trending.music.iplay.data.LanguageItem;

import java.util.Locale;

public interface LanguageConstants {
    LanguageItem DEFAULT = new LanguageItem(Locale.getDefault().getCountry(),
            Locale.getDefault().getLanguage(), "", "", true);
}
