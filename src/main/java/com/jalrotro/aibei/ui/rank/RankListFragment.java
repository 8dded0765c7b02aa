/*
 * Shows a paged, pull-to-refresh product list of one product type, with optional filtering. The
 * first load zips a banner request with page one of the list; refreshes, filters and further pages
 * request only the list. Each result passes through showProductList, which replaces or appends the
 * shared item list and then picks a footer. The four footer views are mutually exclusive, and
 * showOnlyView switches between them. Paging state (pageNum, firstPage) and the filter state are
 * shared by all request paths, and resetState must run before any request that restarts from the
 * first page.
 */
package com.jalrotro.aibei.ui.rank;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.api.BaseApi;
import com.jalrotro.aibei.util.CollectionUtils;
import com.jalrotro.aibei.base.ui.BaseFragment;
import com.jalrotro.aibei.bean.ProductFilterParams;
import com.jalrotro.aibei.bean.request.ProductFilterRequestParams;
import com.jalrotro.aibei.bean.request.ProductParams;
import com.jalrotro.aibei.events.LoginEvent;
import com.jalrotro.aibei.ui.lend.bean.ProductBannerBean;
import com.jalrotro.aibei.ui.lend.bean.ProductListBean;
import com.jalrotro.aibei.ui.rank.adapter.ProductAdapter;
import com.jalrotro.aibei.widget.app.AppLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Func2;
import rx.Observable;

public class RankListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
  @BindView(R.id.product_recycler_view)
  RecyclerView recyclerView;

  @BindView(R.id.refresh_layout)
  SwipeRefreshLayout refreshLayout;

  @BindView(R.id.text_hint)
  TextView textHint;

  @BindView(R.id.loading_progress_bar)
  ProgressBar loadingProgress;

  /**
   * Created once in initRecyclerView; every later step that shows results depends on it being set
   * there.
   */
  private ProductAdapter productAdapter;

  /**
   * Non-null only after a load whose banner had a list; onRefresh uses it to decide whether the
   * banner must be fetched again.
   */
  private ProductBannerBean productBannerBean;

  private ProductListBean productListBean;

  /**
   * Holds only the most recently received page. A null value means no page has arrived yet, and
   * loadNextPage relies on that.
   */
  private List<ProductListBean.ListBean> productList;

  // 当前数据
  private List<MultiItemEntity> productItems = new ArrayList<>();

  // Footer Views
  private View loadMoreView;

  /**
   * Shown once the last page has been reached and the list is not empty.
   */
  private View noMoreDataView;

  private View emptyDataView;

  private View emptyFilterView;

  // paging
  private int pageNum = BaseApi.DEFAULT_PAGE;

  private int pageSize = BaseApi.PAGE_SIZE;

  /**
   * True means the next result replaces productItems; false means it is appended.
   */
  private boolean firstPage = true;

  // params
  private String productType = "rank";

  private ProductFilterParams filterParams;

  /**
   * Chooses the empty-state view: emptyFilterView while true, emptyDataView otherwise.
   */
  private boolean filtering;

  /**
   * The views toggled by showOnlyView; the views must be added here before the first showOnlyView
   * call, or it has nothing to switch.
   */
  private List<View> footerViews = new ArrayList<>();

  /**
   * The product type travels in the arguments bundle, and loadArguments reads it back in initView.
   */
  public static RankListFragment newInstance(String productType) {
    RankListFragment fragment = new RankListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("productType", productType);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_lend_main;
  }

  @Override
  protected boolean useLazyLoad() {
    return true;
  }

  @Override
  protected boolean isEventBusEnabled() {
    return true;
  }

  /**
   * Shows the refresh spinner by hand, because onRefresh alone does not start it, then reloads
   * from the first page.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogin(LoginEvent loginEvent) {
    refreshLayout.setRefreshing(true);
    onRefresh();
  }


  /**
   * The order matters: the adapter needs productType, and loadData needs the adapter and footers
   * that initRecyclerView creates.
   */
  @Override
  protected void initView() {
    loadArguments();
    initRecyclerView();
    loadData();
  }

  /**
   * Expects the bundle set by newInstance; the value replaces the "rank" default.
   */
  private void loadArguments() {
    Bundle bundle = getArguments();
    productType = bundle.getString("productType");
  }

  /**
   * Footer views are inflated without a parent so the adapter can attach them.
   */
  private void initRecyclerView() {
    loadMoreView = inflater.inflate(R.layout.layout_load_more, null);
    emptyDataView = inflater.inflate(R.layout.layout_empty_data, null);
    emptyFilterView = inflater.inflate(R.layout.layout_empty_filter, null);
    noMoreDataView = inflater.inflate(R.layout.layout_no_more_data, null);
    collectFooterViews();
    showOnlyView(loadMoreView);

    productAdapter = new ProductAdapter(productItems);
    productAdapter.setProductType(productType);
    productAdapter.addFooterView(loadMoreView);
    productAdapter.addFooterView(noMoreDataView);
    productAdapter.setEmptyView(emptyDataView);
    // Keeps header and footer rows visible together with the empty view.
    productAdapter.setHeaderFooterEmpty(true, true);
    // Stays hidden until loadData's onEnd shows it.
    recyclerView.setVisibility(View.GONE);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setAdapter(productAdapter);
    refreshLayout.setOnRefreshListener(this);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The hint shows once the first row has scrolled off.
        int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
            .findFirstVisibleItemPosition();
        textHint.setVisibility(firstVisiblePosition >= 1 ? View.VISIBLE : View.GONE);
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The data size is the index just past the last product row. With no header rows, that is
        // the first footer row. For example, with 10 items, the last visible position 10 means the
        // footer is on screen.
        int footerPosition = productAdapter.getData().size();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        int visibleItems = recyclerView.getChildCount();
        // footer 行可见时加载下一页
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition == footerPosition
            && visibleItems > 0) {
          loadNextPage();
        }
      }
    });
  }

  /**
   * Fetches one page of the list alone, without the banner. The result goes through
   * showProductList, so whether it replaces or appends depends on firstPage at the time it
   * arrives.
   */
  public void loadProducts(ProductParams productParams) {

    final AppLoadingDialog loadingDialog = new AppLoadingDialog(context);

    applySchedulers(getApiService().productList(productParams))
        .subscribe(new AppSubscriber<ProductListBean>() {
          @Override
          public void onNext(ProductListBean productListBean) {
            handleProductList(productListBean);
          }

          @Override
          public void onStart() {
            VdsAgent.showDialog(loadingDialog);
          }

          public void handleProductList(ProductListBean productListBean) {
            showProductList(productListBean);
          }

          @Override
          public void onEnd() {
            loadingDialog.dismiss();
            refreshLayout.setRefreshing(false);
          }
        });

  }

  /**
   * Does nothing until a first page has arrived. With getPages() returning 3 and pageNum at 2,
   * pageNum becomes 3 and a request is made. At 3, hasMorePages is false and the no-more-data
   * footer is shown.
   */
  private void loadNextPage() {
    if (productList == null) {
      return;
    }
    if (hasMorePages()) {
      pageNum++;
      firstPage = false;
      ProductParams requestParams = buildProductParams();
      loadProducts(requestParams);
    } else {
      showOnlyView(noMoreDataView);
    }
  }

  /**
   * Clears filtering and restarts at the first page. The banner is refetched only if none was
   * loaded before. The stored filterParams are kept, so the request still carries the last filter,
   * but an empty result now shows the plain empty view.
   */
  @Override
  public void onRefresh() {
    filtering = false;
    resetState();
    if (productBannerBean == null) {
      loadData();
    } else {
      ProductParams requestParams = buildProductParams();
      loadProducts(requestParams);
    }

  }

  /**
   * The no-more-data footer is shown only for a non-empty last page; an empty result is left to
   * updateEmptyState.
   */
  private void showProductList(ProductListBean productListBean) {
    this.productListBean = productListBean;
    productList = productListBean.getList();
    if (!hasMorePages()) {
      if (!CollectionUtils.isEmpty(productList)) {
        showOnlyView(noMoreDataView);
      }
    }
    // Refreshes and filters start over. Next pages add onto the items already shown, since
    // productItems is the list given to the adapter.
    if (firstPage) {
      productItems.clear();
    }

    // 把所有产品合并到一起
    productItems.addAll(productList);

    updateEmptyState();
    productAdapter.notifyDataSetChanged();
  }

  /**
   * The second check runs after the first, so while filtering its footer overrides emptyDataView;
   * showOnlyView hides every other footer.
   */
  private void updateEmptyState() {
    if (CollectionUtils.isEmpty(productList)) {
      showOnlyView(emptyDataView);
    }
    // While filtering, an empty result shows the filter footer instead.
    if (filtering && CollectionUtils.isEmpty(productList)) {
      showOnlyView(emptyFilterView);
    }
  }


  /**
   * Uses the current pageNum, so callers set paging state first. Default filters are created on
   * the first call and stored in filterParams, so later pages reuse the same object.
   */
  private ProductParams buildProductParams() {
    ProductFilterRequestParams params = new ProductFilterRequestParams();
    params.setWay(productType);
    params.setPageNum(String.valueOf(pageNum));
    params.setPageSize(String.valueOf(pageSize));
    if (filterParams != null) {
      params.setFilterParams(filterParams);
    } else {
      filterParams = new ProductFilterParams();
      List<String> tagSorts = new ArrayList<>();
      tagSorts.add("complex");
      List<String> deadlineSorts = new ArrayList<>();
      deadlineSorts.add("all");
      filterParams.setTagSorts(tagSorts);
      filterParams.setDeadlineSorts(deadlineSorts);
      filterParams.setMoneyRangeMin(1);
      filterParams.setMoneyRangeMax(1000000);
      params.setFilterParams(filterParams);
    }
    return params;
  }

  /**
   * Compares the server's page count with the page last requested; productListBean must already be
   * set.
   */
  private boolean hasMorePages() {
    return productListBean.getPages() > pageNum;
  }

  private void collectFooterViews() {
    footerViews.add(emptyFilterView);
    footerViews.add(emptyDataView);
    footerViews.add(loadMoreView);
    footerViews.add(noMoreDataView);
  }

  /**
   * Matches by equals, so exactly the footer passed in becomes visible.
   */
  private void showOnlyView(View targetView) {
    for (View view : footerViews) {
      view.setVisibility(targetView.equals(view) ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Stores the given filter so later pages built by buildProductParams use it too, then restarts
   * at the first page.
   */
  public void filterProducts(ProductFilterParams lendFilterParams) {
    filtering = true;
    filterParams = lendFilterParams;
    resetState();
    ProductFilterRequestParams params = new ProductFilterRequestParams();
    params.setWay(productType);
    params.setPageNum(String.valueOf(pageNum));
    params.setPageSize(String.valueOf(pageSize));
    params.setFilterParams(lendFilterParams);
    loadProducts(params);
  }

  /**
   * Sets the adapter's empty view from the filtering flag, so callers set filtering before calling
   * this.
   */
  private void resetState() {
    if (filtering) {
      productAdapter.setEmptyView(emptyFilterView);
    } else {
      productAdapter.setEmptyView(emptyDataView);
    }
    pageNum = BaseApi.DEFAULT_PAGE;
    firstPage = true;
    showOnlyView(loadMoreView);
  }


  /**
   * Runs the banner and list requests together and delivers a single result. The list is always
   * the last element, and the banner comes first only when it and its list are non-null.
   */
  private void loadData() {
    applySchedulers(Observable.zip(
        getApiService().productBanner(),
        getApiService().productList(buildProductParams()),
        new Func2<ProductBannerBean, ProductListBean, List<Object>>() {
          @Override
          public List<Object> call(ProductBannerBean productBannerBean, ProductListBean
              productListBean) {

            List<Object> objects = new ArrayList<>();
            if (productBannerBean != null
                && productBannerBean.getList() != null) {
              objects.add(productBannerBean);
            }
            objects.add(productListBean);
            return objects;
          }
        }))
        .subscribe(new AppSubscriber<List<Object>>() {
          @Override
          public void onNext(List<Object> objects) {
            handleLoadResult(objects);
          }

          @Override
          public void onStart() {
            loadingProgress.setVisibility(View.VISIBLE);
          }

          // A size greater than 1 means the banner is present. For example, [banner, list] gives
          // size 2: the banner is at index 0 and the list at index 1.
          public void handleLoadResult(List<Object> objects) {
            // banner 为空时列表里只有产品列表
            productBannerBean = objects.size() > 1 ? (ProductBannerBean) objects.get(0) : null;
            ProductListBean productListBean = (ProductListBean) objects.get(objects.size() - 1);

            showProductList(productListBean);
          }

          // Reveals the list hidden in initRecyclerView once the first load finishes.
          @Override
          public void onEnd() {
            refreshLayout.setRefreshing(false);
            loadingProgress.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
          }
        });
  }



}
