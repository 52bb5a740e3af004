/*
 * Pairs a keyword with a mutable selected flag. The constructor assigns both through their
 * setters, so any logic later added to a setter also applies at construction.
 */
package hello.free.music.offline.trending.music.iplay.search.model;

public class SearchEntry {

	private String keyword;
	private boolean selected;

	public SearchEntry(String keyword, boolean selected) {
		setKeyword(keyword);
		setSelected(selected);
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
