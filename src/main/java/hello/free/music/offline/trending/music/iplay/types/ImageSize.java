/*
 * Image size names whose string form is the lowercase constant name, such as t500x500.
 */
package hello.free.music.offline.trending.music.iplay.types;

public enum ImageSize {
	T500X500, CROP, T300X300, LARGE, T67X67, BADGE, SMALL, TINY , MINI;

	@Override
	public String toString() {
		return name().toLowerCase();
	}
}
