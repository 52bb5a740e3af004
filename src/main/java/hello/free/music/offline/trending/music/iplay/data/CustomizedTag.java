/*
 * Gson-mapped tag entry with ids, a title and an image, plus a local selection flag. Copies are
 * shallow field copies made through Object.clone. The natural order puts selected tags ahead of
 * unselected ones.
 */
package hello.free.music.offline.trending.music.iplay.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomizedTag implements Serializable, Cloneable, Comparable {
    @SerializedName("class_id")
    private long classId;

    @SerializedName("class_title")
    private String title;

    @SerializedName("custom_id")
    private long customId;

    @SerializedName("image")
    private String image;

    /**
     * Has no explicit JSON key and is toggled locally through setSelected.
     */
    private boolean isSelected;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, so clone never actually throws even though it declares the checked
        // exception.
        return copy();
    }

    @Override
    public int compareTo(Object o) {
        return compareSelected((CustomizedTag) o);
    }

    public String getTitle() {
        return title;
    }

    public long getClassId() {
        return classId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public CustomizedTag copy() {
        try {
            // Succeeds because the class implements Cloneable; the String fields are shared, not
            // duplicated.
            return (CustomizedTag) super.clone();
        } catch (CloneNotSupportedException e) {
            // Wraps the checked exception so callers of copy need no try block.
            throw new RuntimeException(e);// should not happen
        }
    }

    @Override
    public String toString() {
        return "CustomClasses{" +
                "classId=" + classId +
                ", title='" + title + '\'' +
                ", customId=" + customId +
                ", image='" + image + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    public int compareSelected(CustomizedTag lhs) {
        int selectedLeft = isSelected() ? 1 : 0;
        int selectedRight = lhs.isSelected() ? 1 : 0;
        // Example: this tag selected (1) and the other not (0) gives 0 - 1 = -1, so this tag sorts
        // first; two tags in the same state compare equal.
        return  selectedRight - selectedLeft;
    }
}
