/*
 * Stand-in for the BaseRecyclerViewAdapterHelper library (com.chad.library), which no registry
 * here serves: only what the app calls.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: the header views in one row before the data, all footer views
 * in one row after it, and an empty view shown instead of the data while the data is empty.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int HEADER_VIEW = 0x00000111;
    public static final int EMPTY_VIEW = 0x00000555;
    public static final int FOOTER_VIEW = 0x00000333;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    private final int layoutResId;
    private final List<T> data;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;
    private boolean headerWhenEmpty;
    private boolean footerWhenEmpty;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = rowLayout(header.getContext());
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = rowLayout(footer.getContext());
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        emptyLayout.removeAllViews();
        if (emptyView.getParent() != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /**
     * Whether the header and footer rows stay beside the empty view.
     */
    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        headerWhenEmpty = isHeadAndEmpty;
        footerWhenEmpty = isFootAndEmpty;
        notifyDataSetChanged();
    }

    public int getEmptyViewCount() {
        return emptyLayout != null && data.isEmpty() ? 1 : 0;
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return footerLayout == null ? 0 : 1;
    }

    private int headerRows() {
        return getEmptyViewCount() == 1 && !headerWhenEmpty ? 0 : getHeaderLayoutCount();
    }

    private int footerRows() {
        return getEmptyViewCount() == 1 && !footerWhenEmpty ? 0 : getFooterLayoutCount();
    }

    @Override
    public int getItemCount() {
        int body = getEmptyViewCount() == 1 ? 1 : data.size();
        // No load-more row is ever counted, unlike the library, which adds one more row after the
        // footer when load-more is enabled.
        return headerRows() + body + footerRows();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerRows()) {
            return HEADER_VIEW;
        }
        int bodyPosition = position - headerRows();
        if (getEmptyViewCount() == 1) {
            return bodyPosition == 0 ? EMPTY_VIEW : FOOTER_VIEW;
        }
        return bodyPosition < data.size() ? 0 : FOOTER_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view;
        if (viewType == HEADER_VIEW) {
            view = detached(headerLayout);
        } else if (viewType == FOOTER_VIEW) {
            view = detached(footerLayout);
        } else if (viewType == EMPTY_VIEW) {
            view = detached(emptyLayout);
        } else {
            view = mLayoutInflater.inflate(layoutResId, parent, false);
        }
        // Always builds a plain BaseViewHolder, whatever K is. The library instead creates the
        // adapter's own holder subclass.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == 0) {
            convert(holder, data.get(position - headerRows()));
        }
    }

    private LinearLayout rowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private View detached(View row) {
        if (row.getParent() != null) {
            ((ViewGroup) row.getParent()).removeView(row);
        }
        return row;
    }
}
