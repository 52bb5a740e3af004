/*
 * Gson-mapped theme entry holding an image URL, a name, a sort number and a download flag, plus a
 * locally kept last-used time. Two themes count as equal by URL, or by both carrying the fixed
 * custom-theme name. They sort by ascending order number through compareOrder.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomTheme implements Serializable,Comparable{

    @SerializedName("img")
    private String url;
    @SerializedName("name")
    private String name;
    @SerializedName("order_num")
    private int orderNum;
    @SerializedName("is_download")
    private int isDownload;

    /**
     * Has no explicit JSON key and is changed through the setter.
     */
    private long lastUsedTime;

    public CustomTheme(String urlThumb, String name) {
        super();
        url = urlThumb;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public int getOrderNum() {
        return orderNum;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj==null){
            return false;
        }
        if(obj instanceof CustomTheme) {
            CustomTheme other = (CustomTheme) obj;
            // Example: two themes with different URLs are still equal when both are named
            // "CUSTOM_THEME_NAME".
            return (TextUtils.equals(getUrl(), other.getUrl())) || (TextUtils.equals(getName(), other.getName()) && TextUtils.equals(other.getName(), "CUSTOM_THEME_NAME"));
        }
        // obj is not a CustomTheme here, so this identity check returns false.
        return super.equals(obj);
    }

    /**
     * smaller order number is first
     */
    public int compareOrder(CustomTheme lhs){
        // Subtracts the order numbers: 3 against 5 gives -2, so the theme numbered 3 sorts first.
        return getOrderNum() - lhs.getOrderNum();
    }

    @Override
    public int compareTo(Object o) {
        // Passing anything other than a CustomTheme throws ClassCastException.
        return compareOrder((CustomTheme) o);
    }

    public long getLastUsedTime() {
        return lastUsedTime;
    }

    public void setLastUsedTime(long lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public boolean isDownloaded() {
        // Only the value 1 counts as downloaded, so 0 or any other number reads as false.
        return isDownload == 1;
    }
}
