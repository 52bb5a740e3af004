/*
 * Keeps recent search keywords, newest first, as one JSON string array in preferences under a
 * single key. Each method reads the whole list through getHistory, changes it and writes all of it
 * back. The object caches no list, and its only state is the Gson instance.
 */
package hello.free.music.offline.trending.music.iplay.search.repository.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hello.free.music.offline.trending.music.iplay.search.repository.SearchHistory;
import hello.free.music.offline.trending.music.iplay.util.CollectionUtil;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchHistoryImpl implements SearchHistory {

	private Gson gson;

	public SearchHistoryImpl() {
		gson = new Gson();
	}

	@Override
	public List<String> getHistory() {
		// A missing or empty stored value means no history.
		String locallyRecord = PrefsUtils.getString("PREFS_KEY_SEARCH_RECORD", "");
		if (TextUtils.isEmpty(locallyRecord)) {
			// Callers get null, not an empty list, both when nothing was ever stored and after
			// clearHistory.
			return null;
		}
		Type type = new TypeToken<List<String>>() {
		}.getType();
		return gson.fromJson(locallyRecord, type);
	}

	@Override
	public void addHistory(String keyword) {
		List<String> locallyRecordList = getHistory();
		if (CollectionUtil.isEmpty(locallyRecordList)) {
			locallyRecordList = new ArrayList<>();
		}
		// Removing an existing copy before inserting at index 0 moves a repeated keyword to the
		// front, so each keyword is stored once; e.g. [b, a] plus a gives [a, b].
		if (locallyRecordList.contains(keyword)) {
			locallyRecordList.remove(keyword);
		}
		locallyRecordList.add(0, keyword);
		PrefsUtils.putString("PREFS_KEY_SEARCH_RECORD", gson.toJson(locallyRecordList));
	}

	@Override
	public void clearHistory() {
		// An empty string, not an empty JSON array, is stored, so getHistory then returns null.
		PrefsUtils.putString("PREFS_KEY_SEARCH_RECORD", "");
	}

	@Override
	public void removeHistory(String keyword) {
		List<String> locallyRecordList = getHistory();
		// With nothing stored there is nothing to remove, so no write happens.
		if (CollectionUtil.isEmpty(locallyRecordList)) {
			return;
		}
		if (locallyRecordList.contains(keyword)) {
			locallyRecordList.remove(keyword);
		}
		PrefsUtils.putString("PREFS_KEY_SEARCH_RECORD", gson.toJson(locallyRecordList));
	}
}
