/*
 * Shows the ranked product list in a child fragment under a toolbar, with two drop-down popups, a
 * money picker and a wider filter, that narrow the list. Filter options come from
 * productFilterInfo: initView requests them once, and clickFilter requests them again if a button
 * is tapped before they have arrived. Each popup and its content view are created on first use and
 * then reused, and opening one popup dismisses the other. Choices from either popup, and
 * FilterEvent posts on the EventBus, are turned into ProductFilterParams and passed to
 * listFragment.filterProducts.
 */
package com.jalrotro.aibei.ui.rank;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.app.StatsTracker;
import com.jalrotro.aibei.utils.DensityUtils;
import com.jalrotro.aibei.utils.ScreenUtils;
import com.jalrotro.aibei.base.ui.BaseFragment;
import com.jalrotro.aibei.bean.ProductFilterParams;
import com.jalrotro.aibei.events.FilterEvent;
import com.jalrotro.aibei.events.PageChangeEvent;
import com.jalrotro.aibei.ui.lend.bean.FilterBean;
import com.jalrotro.aibei.widget.app.AppLoadingDialog;
import com.jalrotro.aibei.widget.app.AppToolBar;
import com.jalrotro.aibei.widget.app.RankFilterView;
import com.jalrotro.aibei.widget.app.RankMoneyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

@Instrumented
public class RankFragment extends BaseFragment {

    @BindView(R.id.btn_money)
    Button mBtnMoney;

    @BindView(R.id.paddingView)
    View paddingView;

    @BindView(R.id.app_tool_bar)
    AppToolBar appToolBar;

    @BindView(R.id.filter_Layout)
    LinearLayout filterLayout;

    @BindView(R.id.fl_fragment)
    FrameLayout mFlFragment;

    /**
     * Null until productFilterInfo answers; the popups open only once it is set.
     */
    private FilterBean filterBean;

    //列表
    private RankListFragment listFragment;

    //-------筛选
    private PopupWindow filterPopup;
    private RankFilterView filterView;
    /**
     * Hides the filter popup, records the chosen params as JSON for tracking, and passes them on
     * to the list.
     */
    private RankFilterView.RankFilterCallback filterListener = new RankFilterView.RankFilterCallback() {
        @Override
        public void onConfirm(ProductFilterParams params) {
            hideFilterPopup();
            Map<String ,String> eventParams=new HashMap<String, String>();
            eventParams.put("params",new Gson().toJson(params));
            StatsTracker.getInstance().trackFilterClick(getActivity(),eventParams);
            if (listFragment != null) {
                listFragment.filterProducts(params);
            }
        }
    };

    //-------金额
    private PopupWindow moneyPopup;
    private RankMoneyView moneyView;
    private RankMoneyView.OnFilterSelectListener moneyListener = new RankMoneyView.OnFilterSelectListener() {

        @Override
        public void onFilterSelected(ProductFilterParams params) {
            // Both popups are dismissed before the list is filtered.
            if (moneyPopup != null) {
                moneyPopup.dismiss();
            }

            hideFilterPopup();
            Map<String ,String> eventParams=new HashMap<String, String>();
            eventParams.put("params",new Gson().toJson(params));
            StatsTracker.getInstance().trackFilterClick(getActivity(),eventParams);
            // The money button then shows the chosen range's message, so the current choice stays
            // visible.
            mBtnMoney.setText(params.getMessage());
            if (listFragment != null) {
                listFragment.filterProducts(params);
            }
        }
    };


    public static RankFragment newInstance() {
        return new RankFragment();
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // Sets a translucent status bar as a side effect of supplying the layout;
        // adjustPaddingView later makes room for the status bar.
        DensityUtils.setTranslucentStatus(getActivity());
        return R.layout.fragment_rank;
    }

    @OnClick({R.id.btn_money, R.id.filter_Layout})
    public void clickFilter(final View view) {
        // On a tap before the options exist, they are loaded behind a loading dialog, and then the
        // popup for whichever view was tapped is opened.
        if (filterBean == null) {
            final AppLoadingDialog loadingDialog = new AppLoadingDialog(mActivity);
            loadFilterInfo().subscribe(new AppSubscriber<FilterBean>() {
                @Override
                public void onStart() {
                    // 显示网络请求
                    VdsAgent.showDialog(loadingDialog);
                }

                @Override
                public void onNext(FilterBean response) {
                    filterBean = response;
                    // filter_Layout opens the filter popup; the other bound view, btn_money, opens
                    // the money popup.
                    if (view.getId() == R.id.filter_Layout) {
                        if (moneyPopup != null) {
                            moneyPopup.dismiss();
                        }
                        // initFilterView does nothing if the view was already built when
                        // initView's request returned.
                        initFilterView();
                        toggleFilterPopup();
                    } else {
                        if (filterPopup != null) {
                            filterPopup.dismiss();
                        }
                        initMoneyView();
                        toggleMoneyPopup();
                    }
                }

                @Override
                public void onEnd() {
                    loadingDialog.dismiss();
                }
            });
        } else {
            if (view.getId() == R.id.filter_Layout) {
                if (moneyPopup != null) {
                    moneyPopup.dismiss();
                }
                toggleFilterPopup();

            } else {
                if (filterPopup != null) {
                    filterPopup.dismiss();
                }
                toggleMoneyPopup();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageChangeEvent(PageChangeEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterList(FilterEvent event) {

        // Builds params from the event's min and max with the default sorts complex and all, so an
        // outside event also resets tag and deadline sorting.
        ProductFilterParams filterParams = new ProductFilterParams();
        filterParams.setMoneyRangeMin(event.getMin());
        filterParams.setMoneyRangeMax(event.getMax());
        List<String> tagSorts = new ArrayList<String>();
        tagSorts.add("complex");
        filterParams.setTagSorts(tagSorts);
        List<String> deadlineSorts = new ArrayList<String>();
        deadlineSorts.add("all");
        filterParams.setDeadlineSorts(deadlineSorts);
        // The event is dropped if the list fragment has not been created yet.
        if (listFragment != null) {
            listFragment.filterProducts(filterParams);
        }
    }

    @Override
    protected void initView() {
        appToolBar.setTitle(getString(R.string.rankFragment_title));
        appToolBar.setBackVisible(false);
        adjustPaddingView();

        initListFragment();

        // Loaded up front so that the popups can open at once on the first tap; no loading dialog
        // is shown for this request.
        loadFilterInfo().subscribe(new AppSubscriber<FilterBean>() {
            @Override
            public void onNext(FilterBean response) {
                filterBean = response;
                initFilterView();
                initMoneyView();
            }
        });
    }

    private Observable<FilterBean> loadFilterInfo() {
        return applySchedulers(getApiService().productFilterInfo());
    }

    // the padding view takes the status bar height on Lollipop and later
    private void adjustPaddingView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The cast requires the padding view's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) paddingView.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusBarHeight(getActivity());
            paddingView.setLayoutParams(layoutParams);
        }
    }

    private void initListFragment() {
        mActivity.setToolbarTitle(getString(R.string.homeFragment_title));
        // Uses the activity's fragment manager and replaces whatever fl_fragment holds with a new
        // list fragment each time initView runs.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        listFragment = RankListFragment.newInstance("rank");
        transaction.replace(R.id.fl_fragment, listFragment);
        transaction.commit();
    }

    private void initFilterView() {
        // Built once; later calls keep the first binding, so a newer filterBean is not applied to
        // a view that already exists.
        if (filterView == null) {
            filterView = new RankFilterView(getContext());
            filterView.bindFilter(filterBean, filterListener);
        }

    }

    private void initMoneyView() {
        if (moneyView == null) {
            moneyView = new RankMoneyView(getContext());
            moneyView.setFilterData(filterBean, moneyListener);
        }
    }

    private void toggleFilterPopup() {
        if (filterPopup != null && filterPopup.isShowing()) {
            hideFilterPopup();
        } else {
            showFilterPopup();
        }
    }

    private void toggleMoneyPopup() {
        if (moneyPopup != null && moneyPopup.isShowing()) {
            hideMoneyPopup();
        } else {
            showMoneyPopup();
        }
    }

    private void showMoneyPopup() {
        // Without filter options nothing is shown.
        if (filterBean != null) {
            if (moneyPopup == null) {
                // Created once at full width with the height from getPopupHeight, then reused on
                // later openings.
                moneyPopup = new PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT, getPopupHeight());
                initMoneyView();
                moneyPopup.setContentView(moneyView);
                moneyPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            }
            // Both popups are anchored below filterLayout.
            VdsAgent.showAsDropDown(moneyPopup, filterLayout);
        }
    }

    private void hideMoneyPopup() {
        if (moneyPopup != null) {
            moneyPopup.dismiss();
        }
    }

    private void showFilterPopup() {
        if (filterBean != null) {
            if (filterPopup == null) {
                filterPopup = new PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT, getPopupHeight());
                initFilterView();
                filterPopup.setContentView(filterView);
                filterPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            }
            VdsAgent.showAsDropDown(filterPopup, filterLayout);
        }
    }

    private void hideFilterPopup() {
        if (filterPopup != null) {
            filterPopup.dismiss();
        }
    }

    private int getPopupHeight() {
        // MATCH_PARENT, so both popups take the full height available below their anchor.
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }
}
