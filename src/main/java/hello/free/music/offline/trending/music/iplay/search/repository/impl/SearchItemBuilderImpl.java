/*
 * Builds the search page's recommendation list from online sections and genres. Sections are first
 * indexed by primary title. Genre items (type 4098) and Mixed Choices entries (type 4097) are
 * added and shuffled together. Then the Artists and Charts sections (type 4096) go in at the head.
 * Last, every item gets one of six background drawables, reshuffled at the start of each block of
 * six positions.
 */
package hello.free.music.offline.trending.music.iplay.search.repository.impl;

import android.text.TextUtils;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.data.GenresFirst;
import hello.free.music.offline.trending.music.iplay.data.GenresFirstType;
import hello.free.music.offline.trending.music.iplay.data.OnlineFirstType;
import hello.free.music.offline.trending.music.iplay.data.OnlineSecondType;
import hello.free.music.offline.trending.music.iplay.search.model2.SearchRecommendItem;
import hello.free.music.offline.trending.music.iplay.search.repository.SearchItemBuilder;
import hello.free.music.offline.trending.music.iplay.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SearchItemBuilderImpl implements SearchItemBuilder {

	/**
	 * Each of these sections becomes one item placed at the head of the list.
	 */
	private final String[] chartSections = { "Artists", "Charts" };
	/**
	 * Each entry of these sections becomes its own item.
	 */
	private final String[] mixedSections = { "Mixed Choices", };

	/**
	 * pickBackground reorders this list in place, so its order changes across calls and across
	 * builds.
	 */
	private final List<Integer> backgroundResIds;

	public SearchItemBuilderImpl() {
		backgroundResIds = new ArrayList<>();
		backgroundResIds.add(R.drawable.search_recommend_item_bg1);
		backgroundResIds.add(R.drawable.search_recommend_item_bg2);
		backgroundResIds.add(R.drawable.search_recommend_item_bg3);
		backgroundResIds.add(R.drawable.search_recommend_item_bg4);
		backgroundResIds.add(R.drawable.search_recommend_item_bg5);
		backgroundResIds.add(R.drawable.search_recommend_item_bg6);
	}

	@Override
	public List<SearchRecommendItem> buildSearchItems(List<OnlineFirstType> onlineTypes,
			GenresFirstType genresTypes) {
		List<SearchRecommendItem> items = new ArrayList<>();

		HashMap<String, OnlineFirstType> primaryTitleMap = new HashMap<>();
		// Null sections and sections with no contents are skipped. When two sections share a
		// title, the later one wins. A null onlineTypes throws here.
		for (OnlineFirstType onlineFirstType : onlineTypes) {
			if (onlineFirstType != null && onlineFirstType.getContents().size() > 0) {
				primaryTitleMap.put(onlineFirstType.getPrimaryTitle(), onlineFirstType);
			}
		}

		if (genresTypes != null && !CollectionUtil.isEmpty(genresTypes.getData())) {
			// Each non-null genre becomes its own item.
			for (GenresFirst genresFirst : genresTypes.getData()) {
				if (genresFirst != null) {
					SearchRecommendItem item = new SearchRecommendItem();
					item.setGenres(genresFirst);
					item.setItemType(4098);
					items.add(item);
				}
			}
		}

		for (String key : mixedSections) {
			OnlineFirstType firstType = primaryTitleMap.get(key);
			if (firstType == null) {
				continue;
			}
			List<OnlineSecondType> secondTypes = firstType.getContents();
			if (!CollectionUtil.isEmpty(secondTypes)) {
				// Drop the last entry of the mixed section
				if (TextUtils.equals("Mixed Choices", key)) {
					// Keeps all but the final entry; e.g. 5 entries give items for the first 4.
					// Contents are non-empty here because of the earlier filter, so the end index
					// is never negative.
					secondTypes = secondTypes.subList(0, secondTypes.size() - 1);
				}

				for (OnlineSecondType secondType : secondTypes) {
					if (secondType != null) {
						SearchRecommendItem item = new SearchRecommendItem();
						item.setSecondType(secondType);
						item.setItemType(4097);
						items.add(item);
					}
				}
			}
		}

		// Shuffle the genre and mixed items
		Collections.shuffle(items);

		// Chart sections go to the front, in their declared order
		int inserted = 0;
		// inserted counts the charts placed so far. With both sections present, Artists goes to 0
		// and Charts to 1. With only Charts present, Charts goes to 0. Because this runs after the
		// shuffle, the charts are never mixed in with the other items.
		for (int i = 0; i < chartSections.length; i++) {
			String key = chartSections[i];
			OnlineFirstType firstType = primaryTitleMap.get(key);
			if (firstType == null) {
				continue;
			}
			SearchRecommendItem item = new SearchRecommendItem();
			item.setFirstType(firstType);
			item.setItemType(4096);
			// Inserting after the charts already placed keeps chart order when a chart is missing.
			items.add(inserted++, item);
		}

		// assign background for every item
		for (int j = 0; j < items.size(); j++) {
			// Backgrounds follow final positions, so charts and shuffled items share one cycle.
			items.get(j).setBackgroundResId(pickBackground(j));
		}

		return items;
	}

	/**
	 * Chooses a drawable by position mod 6; e.g. index 7 uses slot 1 and index 12 uses slot 0.
	 */
	private int pickBackground(int index) {
		int m = index % 6;
		// Reshuffling at the first index of each block of six changes the order per block, while
		// the six positions of a block still get six different drawables.
		if (m == 0) {
			Collections.shuffle(backgroundResIds);
		}
		return backgroundResIds.get(m);
	}
}
