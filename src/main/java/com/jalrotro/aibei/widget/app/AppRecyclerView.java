/*
 * Wraps a RecyclerView in a swipe-to-refresh layout and turns its gestures into paging callbacks
 * for a LoadListener. bindAdapter must run first, because it installs the empty view, the two
 * footer views and a scroll listener. That listener calls onLoadMore once scrolling stops with the
 * last row fully visible. A pull-to-refresh goes through onRefresh, which rewinds the page counter
 * before asking for fresh data. Callers read the page with getPage and advance it with nextPage,
 * and showLoadMore and showNoMoreData switch which footer is visible.
 */
package com.jalrotro.aibei.widget.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.BaseApi;
import com.jalrotro.aibei.util.Logger;

public class AppRecyclerView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    AppSwipeRefreshLayout refreshLayout;

    private LoadListener callback;
    /**
     * Page for the caller's next request. It starts at BaseApi.DEFAULT_PAGE, changes only through
     * nextPage, and returns to DEFAULT_PAGE on every pull-to-refresh; the scroll listener never
     * touches it.
     */
    private int page = BaseApi.DEFAULT_PAGE;
    private int pageSize = BaseApi.PAGE_SIZE;
    private LayoutInflater inflater;
    private RecyclerView.LayoutManager linearLayoutManager;
    private BaseQuickAdapter adapter;


    private View emptyView;
    private View loadMoreView;
    private View noMoreDataView;
    private Context context;

    /**
     * This is the only constructor, so the view can only be created with an AttributeSet. It
     * inflates the layout into this FrameLayout and binds recyclerView and refreshLayout before
     * setupRefreshListener uses refreshLayout.
     */
    public AppRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_app_recycler, this);
        ButterKnife.bind(this, view);
        setupRefreshListener();
    }

    public void bindAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        // An empty view the caller already set on the adapter is kept; this view's own one is
        // added only when there is none.
        if (adapter.getEmptyViewCount() == 0) {
            adapter.setEmptyView(getEmptyView());
        }
        // The load-more footer goes first and the no-more-data footer second; the second starts
        // GONE, so by default only the load-more footer shows.
        adapter.addFooterView(getLoadMoreView());
        adapter.addFooterView(getNoMoreDataView());
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        if (adapter == null) {
            return;
        }
        recyclerView.setLayoutManager(getLinearLayoutManager());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Logger.log("AppRecyclerView", "onScrollStateChanged newState:" + newState);

                // Nothing is checked while the list is still moving, and nothing happens without a
                // listener.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || callback == null) {
                    return;
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    boolean hasHeader = adapter.getHeaderLayoutCount() > 0;
                    boolean hasFooter = adapter.getFooterLayoutCount() > 0;
                    int dataSize = adapter.getData().size();

                    // Index of the last adapter row: the last data index, plus one if there is any
                    // header and one more if there is any footer. Example: 10 items, no header,
                    // footers present gives 9 → 10, so onLoadMore fires when row 10 is completely
                    // visible.
                    int lastPosition = dataSize - 1;
                    lastPosition = hasHeader ? (lastPosition + 1) : lastPosition;
                    lastPosition = hasFooter ? (lastPosition + 1) : lastPosition;

                    int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                    Logger.log("AppRecyclerView", "dataSize:" + dataSize + " lastCompletelyVisibleItemPosition:" + lastCompletelyVisibleItemPosition);
                    if (lastCompletelyVisibleItemPosition == lastPosition) {
                        // More data is requested only when at least one child view is attached.
                        if (recyclerView.getChildCount() > 0) {
                            callback.onLoadMore();
                        }
                    }
                }
            }
        });
    }


    public void setRefreshing(boolean isRefreshing) {
        refreshLayout.setRefreshing(isRefreshing);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setCallback(LoadListener callback) {
        this.callback = callback;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void nextPage() {
        page++;
    }

    /**
     * Both footer fields are filled only by bindAdapter; before that these two methods would
     * dereference null.
     */
    public void showNoMoreData() {
        noMoreDataView.setVisibility(VISIBLE);
        loadMoreView.setVisibility(GONE);
    }

    public void showLoadMore() {
        noMoreDataView.setVisibility(GONE);
        loadMoreView.setVisibility(VISIBLE);
    }

    private void setupRefreshListener() {
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Built once and reused on later calls.
     */
    private RecyclerView.LayoutManager getLinearLayoutManager() {
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(context);
        }
        return linearLayoutManager;
    }

    private View getEmptyView() {
        if (emptyView == null) {
            emptyView = inflater.inflate(R.layout.layout_empty_data, null);
        }
        return emptyView;
    }

    private View getLoadMoreView() {
        if (loadMoreView == null) {
            loadMoreView = inflater.inflate(R.layout.layout_load_more, null);

        }
        return loadMoreView;
    }

    private View getNoMoreDataView() {
        // Starts hidden so the load-more footer is the one shown until showNoMoreData runs.
        if (noMoreDataView == null) {
            noMoreDataView = inflater.inflate(R.layout.layout_no_more_data, null);
            noMoreDataView.setVisibility(GONE);
        }
        return noMoreDataView;
    }

    private void resetPage() {
        this.page = BaseApi.DEFAULT_PAGE;
    }

    /**
     * The page goes back to BaseApi.DEFAULT_PAGE before the callback reloads, so a getPage call
     * made inside onDataRefresh already returns the first page.
     */
    @Override
    public void onRefresh() {
        resetPage();
        callback.onDataRefresh();
    }


    /**
     * onLoadMore comes from the idle-scroll check and onDataRefresh from the pull gesture.
     */
    public interface LoadListener {

        void onLoadMore();

        void onDataRefresh();
    }
}
