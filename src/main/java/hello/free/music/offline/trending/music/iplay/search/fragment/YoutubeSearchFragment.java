/*
 * Search screen whose text field drives a SearchResultFragment built for the YouTube source.
 * afterTextChanged keeps keyword in step with the field. A search comes from the keyboard's search
 * action, or from a KEY_KEYWORD argument after a short delay. It posts a SelectableKeyword event
 * marked as selected, which result tabs with isYoutube true pick up. The result area stays
 * invisible until the first search. PlayCounter is refreshed on each search, given the text length
 * on each change, and reset by the clear button.
 */
package hello.free.music.offline.trending.music.iplay.search.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.android.a.a.EventBusManager;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.SearchBinding;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.search.model.SelectableKeyword;
import hello.free.music.offline.trending.music.iplay.task.counter.PlayCounter;

public class YoutubeSearchFragment extends BaseFragment<SearchBinding>
        implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Mirrors the field's text, and is null while the field is empty.
     */
    private String keyword;
    private SearchResultFragment resultFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youtube_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which runs before initViews builds the views.
        themeEnabled = true;
    }


    @Override
    protected void initViews() {
        // An existing child result fragment is reused; otherwise one is created with the YouTube
        // flag set to true.
        resultFragment = findChildFragment(SearchResultFragment.class);
        if (resultFragment == null) {
            resultFragment = SearchResultFragment.newInstance(true);
        }
        loadRootFragment(R.id.search_result_content, resultFragment);
        binding.searchEdit.setOnEditorActionListener(this);
        binding.searchEdit.addTextChangedListener(this);
        binding.clearImage.setOnClickListener(this);
        // Hidden until performSearch shows it, so no results area appears before the first search.
        binding.resultContent.setVisibility(View.INVISIBLE);
        binding.backImage.setOnClickListener(this);
        if (getArguments() != null) {
            keyword = getArguments().getString("KEY_KEYWORD");
        }
        if (!TextUtils.isEmpty(keyword)) {
            // setText fires afterTextChanged, which sets keyword again and shows the clear button.
            // The selection then puts the cursor at the end.
            binding.searchEdit.setText(keyword);
            binding.searchEdit.setSelection(keyword.length());
            // performSearch runs 200 ms later and reads keyword at that moment, so an edit made
            // within the delay changes what is searched.
            binding.searchEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    performSearch();
                }
            }, 200);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
            // Returning true consumes the search action. Other actions return false and are left
            // to the default handling.
            return true;
        }
        return false;
    }

    /**
     * An empty field searches nothing.
     */
    private void performSearch() {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        PlayCounter.getInstance().refresh();
        hideSoftInput();
        binding.resultContent.setVisibility(View.VISIBLE);
        EventBusManager.getInstance().postEvent(new SelectableKeyword(keyword, true));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text clears keyword, so performSearch does nothing until something is typed.
        if (s == null || TextUtils.isEmpty(s.toString())) {
            keyword = null;
            binding.clearImage.setVisibility(View.GONE);
        } else {
            binding.clearImage.setVisibility(View.VISIBLE);
            keyword = s.toString();
            // Called on every change, so typing "abc" one letter at a time records 1, then 2, then
            // 3.
            PlayCounter.getInstance().record(keyword.length());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_back_img) {
            // The back press is handled first, then the keyboard is hidden.
            handleBackPress();
            hideSoftInput();
        } else if (id == R.id.search_clear_img) {
            // Setting empty text fires afterTextChanged, which clears keyword and hides this clear
            // button.
            binding.searchEdit.setText("");
            PlayCounter.getInstance().reset();
        }
    }

}
