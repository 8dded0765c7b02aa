/*
 * Loads one product's detail by id and fills the page with labels, repayment and rate texts, the
 * maximum amount, the term split into number and unit, and the visible requirement sections. start
 * puts the id and name into the intent; initView reads them, sets the title and requests the
 * detail, and showDetail runs on the response. productLink is set only in showDetail, so the apply
 * button opens the web page only after the detail has loaded and the user is logged in. Otherwise
 * it leads to login or does nothing.
 */
package com.jalrotro.aibei.ui.rank;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.api.AppSubscriber;
import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.app.StatsTracker;
import com.jalrotro.aibei.base.ui.BaseActivity;
import com.jalrotro.aibei.bean.ProductDetailBean;
import com.jalrotro.aibei.ui.WebViewActivity;
import com.jalrotro.aibei.ui.login.activity.LoginCheckActivity;
import com.jalrotro.aibei.widget.DrawableCenterTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 产品详情页
 */
@Instrumented
public class ProductDetailActivity extends BaseActivity {

    @BindView(R.id.tv_apply_btn)
    DrawableCenterTextView mApplyBtn;

    @BindView(R.id.ll_base_info)
    LinearLayout mBaseInfoLayout;
    @BindView(R.id.ll_identfy)
    LinearLayout mIdentfyLayout;
    @BindView(R.id.ll_zhima)
    LinearLayout mZhimaLayout;
    @BindView(R.id.ll_other)
    LinearLayout mOtherLayout;

    @BindView(R.id.tv_repay_type)
    TextView mRepayType;
    @BindView(R.id.tv_comment)
    TextView mComment;
    @BindView(R.id.tv_rate_desc)
    TextView mRateText;
    @BindView(R.id.tv_policy_desc)
    TextView mOverRate;
    @BindView(R.id.tv_maxMoney)
    TextView mMaxMoney;
    @BindView(R.id.tv_loandays)
    TextView mLoanDay;
    @BindView(R.id.limit_unit)
    TextView limitUnit;
    @BindView(R.id.label_recycler_view)
    RecyclerView labelRecyclerView;
    @BindView(R.id.content_layout)
    ScrollView contentLayout;




    /**
     * Read from the launch intent in initView; used both for the detail request and for the apply
     * tracking event.
     */
    private String productId;
    private String productName;
    /**
     * Null until showDetail runs; the apply click checks it before opening the web page.
     */
    private String productLink;

    public static void start(Context context, String id, String name) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        // These extra keys must match the ones read in initView.
        intent.putExtra("productId", id);
        intent.putExtra("productName", name);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        productId = getIntent().getStringExtra("productId");
        productName=getIntent().getStringExtra("productName");
        // The title comes from the intent, so it shows before the network response arrives.
        setToolbarTitle(productName);

        // onEnd hides the loading dialog.
        applySchedulers(getApiService().productDetail(productId)).subscribe(new AppSubscriber<ProductDetailBean>() {
            @Override
            public void onNext(ProductDetailBean response) {
                showDetail(response);
            }

            @Override
            public void onEnd() {
                dismissLoading();
            }
        });
    }

    private void showDetail(ProductDetailBean bean){
        // The content is made visible only here, once a successful response has arrived.
        contentLayout.setVisibility(View.VISIBLE);
        initLabels(bean);

        productLink = bean.getLink();
        mRepayType.setText(bean.getRepaymentWay());		//还款方式
        mComment.setText(bean.getFeatures());			//点评
        mRateText.setText(bean.getRateRule());			//利率说明
        mOverRate.setText(bean.getOverdueRule());		//逾期利率
        mMaxMoney.setText(bean.getMoneyRangeMax()+"");		//最高金额
        // The last character of the term is taken as the unit and everything before it as the
        // amount; a term of 30D gives amount 30 and unit D. The term must be non-null and at least
        // one character long.
        String termAmount=bean.getTerm().substring(0,bean.getTerm().length()-1);
        String termUnit=bean.getTerm().substring(bean.getTerm().length()-1);
        mLoanDay.setText(termAmount);				//贷款期限
        limitUnit.setText(termUnit);

        List<String> conditionIds = new ArrayList<>();
        // Conditions are reduced to their ids so that each section below needs just one contains
        // check; getConditions must not return null.
        List<ProductDetailBean.ConditionsBean> conditions = bean.getConditions();
        for (int i = 0; i < conditions.size(); i++) {
            conditionIds.add(conditions.get(i).getId());
        }
        // Each of the four sections is shown when its id is present and hidden otherwise, so a
        // product with none of these ids shows no section.
        if (conditionIds.contains("22")){
            mBaseInfoLayout.setVisibility(View.VISIBLE);
        }else {
            mBaseInfoLayout.setVisibility(View.GONE);
        }
        if (conditionIds.contains("23")){
            mIdentfyLayout.setVisibility(View.VISIBLE);
        }else {
            mIdentfyLayout.setVisibility(View.GONE);
        }
        if (conditionIds.contains("24")){
            mZhimaLayout.setVisibility(View.VISIBLE);
        }else {
            mZhimaLayout.setVisibility(View.GONE);
        }
        if (conditionIds.contains("25")){
            mOtherLayout.setVisibility(View.VISIBLE);
        }else {
            mOtherLayout.setVisibility(View.GONE);
        }
    }

    private void initLabels(ProductDetailBean bean){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        labelRecyclerView.setLayoutManager(layoutManager);
        // Shows the label strings in a horizontal row, one layout_label item per string; a new
        // adapter is built each time showDetail runs.
        labelRecyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_label, bean.getLabel()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_label, item);
            }
        });
    }


    @OnClick( R.id.tv_apply_btn)
    @Instrumented
    public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Map<String ,String> eventParams=new HashMap<String, String>();
                eventParams.put("name",productName);
                eventParams.put("id",productId);
                // Every tap is tracked, whether or not the user is logged in and whether or not
                // the link is known.
                StatsTracker.getInstance().trackProductApply(this,eventParams);

                if (App.isLoggedIn()) {
                    // A tap before the detail response arrives finds productLink empty, so a
                    // logged-in user sees nothing happen.
                    if (!TextUtils.isEmpty(productLink)) {
                        WebViewActivity.start(ProductDetailActivity.this, productLink);
                    }
                } else {
                    LoginCheckActivity.start(ProductDetailActivity.this);
                }
    }
}
