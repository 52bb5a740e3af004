/*
 * Lists LanguageManager's languages in a recycler and handles a tap on one. A new pick updates the
 * adapter's check, saves the choice, applies the locale to the application context and then starts
 * MainActivity as a fresh task.
 */
package hello.free.music.offline.trending.music.iplay.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.binding.RecyclerBinding;
import hello.free.music.offline.trending.music.iplay.data.LanguageItem;
import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;
import hello.free.music.offline.trending.music.iplay.settings.adapter.ChangeLanguageAdapter;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;

/**
 * The app's languages with "follow system" first. A pick is saved, applied to the app and the main
 * screen is started again so that every screen reads its strings in the new language.
 */
public class ChangeLanguageFragment extends BaseFragment<RecyclerBinding> implements BaseQuickAdapter.OnItemClickListener {

    private ChangeLanguageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_language;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    protected void initViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });
        // The rows come straight from LanguageManager, and each item carries its own checked
        // state.
        adapter = new ChangeLanguageAdapter(R.layout.holder_change_language, LanguageManager.getInstance().getLanguages());
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(binding.recyclerView);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        LanguageItem language = adapter.getItem(position);
        // Tapping the language already checked does nothing, so no restart happens.
        if (language.isChecked()) {
            return;
        }
        adapter.selectLanguage(language);
        // Saved before the locale is applied and the screen restarts.
        LanguageManager.saveLanguage(language);
        // Applied to the application context, which outlives the activities about to be cleared.
        LanguageManager.getInstance().applyLocale(AppContextHolder.getAppContext());

        Intent intent = new Intent(getActivity(), MainActivity.class);
        // NEW_TASK with CLEAR_TASK ends every activity of the old task, this one included, so no
        // screen keeps strings in the old language.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
