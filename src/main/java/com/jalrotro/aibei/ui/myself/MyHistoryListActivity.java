/*
 * Shows the user's loan history as a paged list, and when the list is empty offers a tap that
 * closes this screen and asks the main screen, through an EventBus event, to switch to the lend
 * section. initView hands the adapter to the RequestRecyclerView, which pulls each page through
 * loadHistoryPage. buildPageParams keeps a single PageParams object and refreshes its page number
 * from the list before every request, so the page sent always matches the list's paging.
 */
package com.jalrotro.aibei.ui.myself;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.base.ui.BaseActivity;
import com.jalrotro.aibei.bean.PageBean;
import com.jalrotro.aibei.bean.ProductListItemBean;
import com.jalrotro.aibei.bean.request.PageParams;
import com.jalrotro.aibei.events.FragmentSwitchEvent;
import com.jalrotro.aibei.ui.main.FragmentFactory;
import com.jalrotro.aibei.widget.app.RequestRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class MyHistoryListActivity extends BaseActivity{
    @BindView(R.id.history_list)
    RequestRecyclerView<ProductListItemBean> historyList;
    private MyHistoryListAdapter adapter;
    /**
     * Starts empty and is passed to the adapter as its data list.
     */
    private List<ProductListItemBean> productList = new ArrayList<>();
    private PageParams pageParams;


    public static void start(Context context){
        context.startActivity(new Intent(context,MyHistoryListActivity.class));
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_my_history_list;
    }

    @Override
    protected boolean hasTitleBar(){
        return true;
    }

    @Override
    protected void initView() {
        setToolbarTitle("我的贷款");
        initList();
    }

    private void initList(){
        adapter = new MyHistoryListAdapter(productList);
        // Inflated with a null parent, so the container's layout parameters are not applied to its
        // root; it sits above every item as a header.
        View view = getInflater().inflate(R.layout.repayment_item_list,null);
        adapter.addHeaderView(view);
        View emptyView = getInflater().inflate(R.layout.layout_empty_history_list, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The screen finishes before the event is posted, so whichever receiver handles
                // FragmentSwitchEvent with Lend decides what is shown once this screen is gone.
                finish();
                EventBus.getDefault().post(new FragmentSwitchEvent(FragmentFactory.FragmentStatus.Lend));
            }
        });
        adapter.setEmptyView(emptyView);
        // The list calls request for each page it fetches; onRequestEnd hides the loading dialog
        // when a request ends.
        historyList.bindAdapter(adapter, new RequestRecyclerView.DataSource<ProductListItemBean>() {

            @Override
            public Observable<PageBean<ProductListItemBean>> request() {
                return loadHistoryPage();
            }

            @Override
            public void onRequestEnd() {
                MyHistoryListActivity.this.dismissLoading();
            }
        });
    }

    private Observable<PageBean<ProductListItemBean>> loadHistoryPage(){
        return applySchedulers(getApiService().mHistoryList(buildPageParams()));
    }

    private PageParams buildPageParams(){
        // Created on the first request and reused after that; only the page number is rewritten
        // each time.
        if (pageParams == null){
            pageParams = new PageParams();
        }
        // The page number comes from the list widget and is sent as a string, so the request
        // always carries the page the list is about to load.
        pageParams.setPageNum(String.valueOf(historyList.getPage()));
        return pageParams;
    }
}
