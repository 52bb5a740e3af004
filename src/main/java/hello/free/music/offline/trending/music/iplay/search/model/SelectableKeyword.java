/*
 * Pairs a keyword with a mutable selected flag, like SearchEntry in the same package. The
 * constructor assigns both through the setters, so setter logic also covers construction.
 */
package hello.free.music.offline.trending.music.iplay.search.model;

public class SelectableKeyword {

	private String keyword;
	private boolean selected;

	public SelectableKeyword(String keyword, boolean selected) {
		setKeyword(keyword);
		setSelected(selected);
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
