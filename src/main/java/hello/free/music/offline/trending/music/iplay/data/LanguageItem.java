/*
 * Language choice entry, either deserialized by Gson or built by hand with its short name,
 * language code, country name and change-language title. Two fields are local state without a JSON
 * key: the checked flag, toggled by callers, and the follow-system flag, which only the
 * five-argument constructor sets.
 */
package hello.free.music.offline.trending.music.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LanguageItem implements Serializable {
    @SerializedName("short_name")
    private String mShortName;
    @SerializedName("short_language")
    private String mShortLanguage;
    @SerializedName("country_name")
    private String mCountryName;
    /**
     * Starts unchecked; it has no JSON key, so a deserialized item is never pre-checked.
     */
    private boolean checked = false;
    @SerializedName("change_language_title")
    private String mChangeLanguageTitle;
    /**
     * Has no JSON key and no setter, so only the five-argument constructor can make it true.
     */
    private boolean mIsAutoSystem;

    /**
     * No-argument constructor that Gson can use when it builds instances from JSON.
     */
    public LanguageItem(){
        super();
    }

    /**
     * Hand-built entry; isSystem marks the item that follows the system language.
     */
    public LanguageItem(String shortName, String shortLanguage, String Countryname, String changeLanguageTitle, boolean isSystem) {
        super();
        mShortName = shortName;
        mShortLanguage = shortLanguage;
        mCountryName = Countryname;
        mChangeLanguageTitle = changeLanguageTitle;
        mIsAutoSystem = isSystem;
    }

    public String getShortLanguage() {
        return mShortLanguage;
    }

    public void setShortLanguage(String shortLanguage) {
        mShortLanguage = shortLanguage;
    }

    public String getShortName() {
        return mShortName;
    }

    public void setShortName(String shortName) {
        mShortName = shortName;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getChangeLanguageTitle() {
        return mChangeLanguageTitle;
    }

    public boolean isAutoSystem() {
        return mIsAutoSystem;
    }

    @Override
    public String toString() {
        return "Country{" +
                "mShortName='" + mShortName + '\'' +
                ", mShortLanguage='" + mShortLanguage + '\'' +
                ", mCountryName='" + mCountryName + '\'' +
                ", checked=" + checked +
                ", mChangeLanguageTitle='" + mChangeLanguageTitle + '\'' +
                ", mIsAutoSystem=" + mIsAutoSystem +
                '}';
    }
}
