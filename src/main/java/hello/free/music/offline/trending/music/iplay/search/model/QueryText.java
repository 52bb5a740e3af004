/*
 * Holds one mutable search string, set by the constructor through the same setter callers use.
 */
package hello.free.music.offline.trending.music.iplay.search.model;

public class QueryText {

	private String text;

	public QueryText(String text) {
		setText(text);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
