/*
 * Keeps dated one-line entries in the preference store as a single JSON string and shows them in a
 * list the user can pull to refresh. Data binding replaces the base class's inflation, and
 * initView builds an adapter over the shared entries list and then loads. Adding an entry puts it
 * first in memory, writes the whole list back, then reloads from storage, so the screen always
 * shows what was saved.
 */
package com.jalrotro.aibei.packing.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.base.ui.BaseFragment;
import com.jalrotro.aibei.binding.FragmentDiaryBinding;
import com.jalrotro.aibei.packing.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The shell face: a diary kept on the device, newest entry first.
 */
public class DiaryFragment extends BaseFragment {
    private static final String KEY_DIARY = "diary";

    private FragmentDiaryBinding binding;
    private final List<DiaryEntry> entries = new ArrayList<>();
    private BaseQuickAdapter<DiaryEntry, BaseViewHolder> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Overriding the base onCreateView means ButterKnife is never bound here, so the binding
        // is the only route to the views. setFragment hands this fragment to the layout's
        // variable.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary;
    }

    @Override
    protected void initView() {
        binding.layoutToolbar.tvTitle.setText("日记");
        // The adapter holds the same entries list object. When loadEntries clears and refills that
        // list, the new rows appear once notifyDataSetChanged runs.
        adapter = new BaseQuickAdapter<DiaryEntry, BaseViewHolder>(android.R.layout.simple_list_item_2, entries) {
            @Override
            protected void convert(BaseViewHolder helper, DiaryEntry item) {
                helper.setText(android.R.id.text1, item.text)
                        .setText(android.R.id.text2, item.date);
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadEntries();
            }
        });
        loadEntries();
    }

    private void loadEntries() {
        // When Gson returns null, the list is simply left empty instead of having null added to
        // it.
        List<DiaryEntry> saved = new Gson().fromJson(PreferenceUtils.getString(KEY_DIARY),
                new TypeToken<List<DiaryEntry>>() {
                }.getType());
        entries.clear();
        if (saved != null) {
            entries.addAll(saved);
        }
        adapter.notifyDataSetChanged();
        // The no-data view shows only when the list ends up empty. Stopping the spinner here ends
        // pull-to-refresh as well as the loads started by initView and addEntry.
        binding.layoutNoData.getRoot().setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
        binding.refreshLayout.setRefreshing(false);
    }

    private void addEntry(String text) {
        DiaryEntry entry = new DiaryEntry();
        entry.text = text;
        // Only the day is kept, as yyyy-MM-dd text, so entries from one day share the same date
        // string. Newest-first order comes from inserting at index 0, not from sorting.
        entry.date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        entries.add(0, entry);
        // The whole list is rewritten on every save, so the stored string grows with each entry.
        // For example, three entries are written as a JSON array of three objects.
        PreferenceUtils.putString(KEY_DIARY, new Gson().toJson(entries));
        loadEntries();
    }

    /**
     * The button: asks for a line and adds it as today's entry.
     */
    public void onClick(View view) {
        final EditText input = new EditText(getContext());
        new AlertDialog.Builder(getContext())
                .setTitle("写日记")
                .setView(input)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = input.getText().toString().trim();
                        // Input is trimmed first. Blank input saves nothing, and the dialog just
                        // closes.
                        if (!TextUtils.isEmpty(text)) {
                            addEntry(text);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Gson reads and writes these fields by name, so renaming date or text would leave entries
     * already stored with empty values when they are read back.
     */
    static class DiaryEntry {
        String date;
        String text;
    }
}
