/*
 * Fills a BaseQuickAdapter page by page from a DataSource, driven by AppRecyclerView's refresh and
 * load-more callbacks. Each request subscribes a new AppSubscriber: onStart shows the load-more
 * state, handlePage replaces or appends rows depending on whether the request came from a refresh,
 * and onEnd stops the refresh indicator and calls the source's onRequestEnd. bindAdapter must run
 * first, since it supplies the source and the list that handlePage edits.
 */
package com.jalrotro.aibei.widget.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.util.CollectionUtils;
import com.jalrotro.aibei.bean.PageBean;

import java.util.List;

import rx.Observable;

public class RequestRecyclerView<T> extends AppRecyclerView implements AppRecyclerView.LoadListener {

    private PageBean<T> pageBean;

    private DataSource<T> dataSource;//数据仓库

    private boolean isRefreshing;

    private BaseQuickAdapter<T, BaseViewHolder> dataAdapter;

    private List<T> dataList;

    public RequestRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setCallback(this);
    }


    /**
     * Starts a refresh at once, so the first page is requested as soon as the adapter is bound.
     */
    public void bindAdapter(BaseQuickAdapter<T, BaseViewHolder> adapter, DataSource<T> dataSource) {
        this.dataSource = dataSource;
        this.dataAdapter = adapter;
        this.dataList = adapter.getData();
        bindAdapter(adapter);
        onDataRefresh();

    }

    @Override
    public void onDataRefresh() {
        // The flag is read when the page arrives and tells handlePage to clear the old rows first.
        isRefreshing = true;
        requestPage();
    }

    @Override
    public void onLoadMore() {
        // Before the first page arrives pageBean is null, so load-more does nothing; after that it
        // runs only while the last page reported a next one.
        if (pageBean != null && pageBean.isHasNextPage()) {
            isRefreshing = false;
            requestPage();
        }
    }


    /**
     * The source alone decides which page to return; no page number is passed.
     */
    private void requestPage() {
        dataSource.request().subscribe(getSubscriber());
    }

    @NonNull
    private AppSubscriber<PageBean<T>> getSubscriber() {
        return new AppSubscriber<PageBean<T>>() {

            @Override
            public void onNext(PageBean<T> t) {
                handlePage(t);
            }

            @Override
            public void onStart() {
                showLoadMore();
            }

            public void handlePage(PageBean<T> pageBean) {
                RequestRecyclerView.this.pageBean = pageBean;
                // An empty page adds no items, but a refresh that returns nothing still clears the
                // old rows, and a last page still shows the no-more footer.
                if (isRefreshing) {
                    dataList.clear();
                }

                if (RequestRecyclerView.this.pageBean.isHasNextPage()) {
                    //还有下一页
                    nextPage();
                } else {
                    showNoMoreData();
                }

                if (!CollectionUtils.isEmpty(pageBean.getList())) {
                    dataList.addAll(RequestRecyclerView.this.pageBean.getList());
                }
                dataAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEnd() {
                setRefreshing(false);
                if (dataSource != null) {
                    dataSource.onRequestEnd();
                }
            }
        };
    }


    /**
     * adapter数据仓库，提供数据请求
     * @param <T>
     */
    public interface DataSource<T> {

        Observable<PageBean<T>> request();

        void onRequestEnd();
    }
}
