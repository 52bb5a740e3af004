/*
 * Gson-mapped version configuration of integer version lists, a numeric id, media source names, an
 * ordering list and an organic flag. The getters hand back the deserialized arrays themselves, not
 * copies, and any array whose key is missing from the JSON stays null, so callers must check for
 * null.
 */
package hello.free.music.offline.trending.music.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionConfig implements Serializable {

    /**
     * Null when the "available_versions" key is absent.
     */
    @SerializedName("available_versions")
    private int[] availableVersions;

    @SerializedName("protect_versions")
    private int[] protectVersions;

    @SerializedName("organic_versions")
    private int[] orgVersions;

    /**
     * Paired with orgVersions; each list has its own getter, and both are null when their keys are
     * missing.
     */
    @SerializedName("non_organic_versions")
    private int[] nOrgVersions;

    /**
     * Defaults to 0 when the "cid" key is absent.
     */
    @SerializedName("cid")
    private int cId;

    @SerializedName("media_source")
    private String[] mediaSourceList;

    @SerializedName("sheild_order")
    private String[] sheildOrder;

    @SerializedName("organic_enable")
    private boolean orgEnable;

    public int[] getAvailableVersions() {
        return availableVersions;
    }

    public int getCid() {
        return cId;
    }

    public int[] getProtectVersions() {
        return protectVersions;
    }

    public String[] getMediaSourceList() {
        return mediaSourceList;
    }

    public int[] getNonOrganicVersions() {
        return nOrgVersions;
    }

    public int[] getOrganicVersions() {
        return orgVersions;
    }
}
