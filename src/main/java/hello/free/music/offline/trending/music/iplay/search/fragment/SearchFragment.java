/*
 * Drives the search screen: a text field above two stacked child panes, history and results, and
 * setSearchMode shows one pane at a time. Typing updates keyword through afterTextChanged and
 * shows the clear button and a YouTube shortcut. The IME search key, or a QueryText event from the
 * bus, runs performSearch, which posts a SearchEntry and switches to the result pane. PlayCounter
 * is reset on entry and on clear, gets each new text length, and is refreshed when a search or the
 * YouTube shortcut fires. The SearchController posted flag is true from onAttach until onDetach
 * sets it back to false.
 */
package hello.free.music.offline.trending.music.iplay.search.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.android.a.a.EventBusManager;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.binding.SearchBarBinding;
import hello.free.music.offline.trending.music.iplay.search.SearchController;
import hello.free.music.offline.trending.music.iplay.search.model.QueryText;
import hello.free.music.offline.trending.music.iplay.search.model.SearchEntry;
import hello.free.music.offline.trending.music.iplay.search.presenter.SearchHistoryPresenter;
import hello.free.music.offline.trending.music.iplay.search.repository.impl.SearchHistoryImpl;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.task.counter.PlayCounter;

import org.greenrobot.eventbus.Subscribe;

public class SearchFragment extends BaseFragment<SearchBarBinding>
        implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Last non-empty text from the field, or null once the field is emptied; performSearch and the
     * YouTube shortcut read it.
     */
    private String keyword;
    private SearchResultFragment resultFragment;
    private SearchRecordFragment recordFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initViews() {
        // An existing child of this class is reused when one is found, so a new one is created
        // only when none exists; the result pane below follows the same pattern.
        recordFragment = findChildFragment(SearchRecordFragment.class);
        if (recordFragment == null) {
            recordFragment = new SearchRecordFragment();
        }
        // The presenter's constructor calls setPresenter on recordFragment, so the new object
        // stays reachable through that fragment even though no reference is kept here.
        new SearchHistoryPresenter(new SearchHistoryImpl(), recordFragment);
        loadRootFragment(R.id.search_history_content, recordFragment);

        resultFragment = findChildFragment(SearchResultFragment.class);
        if (resultFragment == null) {
            resultFragment = new SearchResultFragment();
        }
        loadRootFragment(R.id.search_result_content, resultFragment);

        binding.searchEdit.setOnEditorActionListener(this);
        binding.searchEdit.addTextChangedListener(this);
        binding.clearImage.setOnClickListener(this);
        binding.youtubeLayout.setOnClickListener(this);
        binding.backImage.setOnClickListener(this);
        // Start on the history pane with the result pane hidden.
        setSearchMode(false);
        PlayCounter.getInstance().reset();
        binding.searchEdit.setFocusable(true);
        binding.searchEdit.setFocusableInTouchMode(true);
        // The field takes focus before showSoftInput so the keyboard opens for the search field.
        binding.searchEdit.requestFocus();
        showSoftInput(binding.searchEdit);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is consumed; returning false for other actions leaves them to
        // the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
            return true;
        }

        return false;
    }

    public void setSearchMode(boolean isSearch) {
        // Exactly one pane is visible at a time; INVISIBLE rather than GONE keeps the hidden
        // pane's layout space.
        binding.historyContent.setVisibility(isSearch ? View.INVISIBLE : View.VISIBLE);
        binding.resultContent.setVisibility(isSearch ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * keyword holds the text typed; an empty field searches nothing.
     */
    private void performSearch() {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        PlayCounter.getInstance().refresh();
        hideSoftInput();
        // The keyboard is hidden before the entry is posted, and the pane switch comes last so
        // results take the place of history.
        EventBusManager.getInstance().postEvent(new SearchEntry(keyword, true));
        setSearchMode(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Non-empty text hides history and offers the YouTube shortcut. Empty text goes back to the
     * history pane and clears keyword.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && !TextUtils.isEmpty(s.toString())) {
            binding.historyContent.setVisibility(View.INVISIBLE);
            binding.youtubeLayout.setVisibility(View.VISIBLE);
            binding.clearImage.setVisibility(View.VISIBLE);
            binding.youtubeText.setText(s);
            keyword = s.toString();
            // Each edit records the new length, so typing "abc" records 1, 2 and 3.
            PlayCounter.getInstance().record(keyword.length());
        } else {
            keyword = null;
            binding.clearImage.setVisibility(View.GONE);
            binding.youtubeLayout.setVisibility(View.GONE);
            // This also hides the result pane, so emptying the text always returns to history.
            setSearchMode(false);
        }
    }

    @Subscribe
    public void onEvent(QueryText queryText) {
        // setText fires afterTextChanged synchronously, which sets keyword before performSearch
        // reads it; an empty query leaves keyword null and the search does nothing.
        binding.searchEdit.setText(queryText.getText());
        // Puts the cursor after the last character, for example at 5 for "hello".
        binding.searchEdit.setSelection(queryText.getText().length());
        performSearch();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back_img:
                handleBackPress();
                hideSoftInput();
                break;
            case R.id.search_clear_img:
                // Emptying the field runs the empty branch of afterTextChanged, which clears
                // keyword and hides the clear button and the shortcut.
                binding.searchEdit.setText("");
                PlayCounter.getInstance().reset();
                break;
            case R.id.search_from_youtube_layout:
                PlayCounter.getInstance().refresh();
                // Arguments stay null when nothing is typed, so YoutubeSearchFragment opens
                // without KEY_KEYWORD.
                Bundle arguments = null;
                if (!TextUtils.isEmpty(keyword)) {
                    arguments = new Bundle();
                    arguments.putString("KEY_KEYWORD", keyword);
                }
                Navigator.navigateToFragment(getActivity(), YoutubeSearchFragment.class, arguments);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        SearchController.getInstance().setPosted(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        SearchController.getInstance().setPosted(false);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The same fade pair is used for every transition; transit and nextAnim are ignored.
        return AnimationUtils.loadAnimation(getSafeContext(), enter ? R.anim.anim_alpha_fast_in : R.anim.anim_alpha_fast_out);
    }
}
