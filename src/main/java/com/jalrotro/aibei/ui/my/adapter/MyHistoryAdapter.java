/*
 * Fills RecyclerView rows of a browsing-history list from HistoryListBean.ListBean items, reusing
 * the product item layout. createHolder inflates one row, and its ViewHolder binds the row's views
 * by id. bindHolder then reads the item at the given position from dataList, loads its merchant
 * logo, writes the text fields and installs a click handler on the row container. Tapping a row
 * logs an analytics event with the product name and opens the product detail screen, but only when
 * the item carries a non-empty product link.
 */
package com.jalrotro.aibei.ui.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.utils.StringUtils;
import com.jalrotro.aibei.bean.HistoryListBean;
import com.jalrotro.aibei.packing.widgets.ImageLoader;
import com.jalrotro.aibei.ui.rank.ProductDetailActivity;
import com.jalrotro.aibei.widget.recycler.BaseRecyclerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述 ---- 产品列表适配器
 */

public class MyHistoryAdapter extends BaseRecyclerAdapter<HistoryListBean.ListBean,  MyHistoryAdapter.ViewHolder> {

    /**
     * Context given by the caller, used for image loading and the analytics event; navigation
     * instead uses the base adapter's baseContext.
     */
    private Context context;

    public MyHistoryAdapter(Context context) {
        this.context=context;
    }

    @Override
    public MyHistoryAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        // inflater comes from the base adapter; attachToRoot is false so the RecyclerView, not the
        // inflater, adds the row to its parent.
        View view = inflater.inflate(R.layout.item_main_fragment_product, parent, false);
        return new MyHistoryAdapter.ViewHolder(view);
    }

    @Override
    public void bindHolder(MyHistoryAdapter.ViewHolder holder, int position) {

        // Final so the click listener below can capture it; each bind replaces the row's listener
        // with one tied to the bean at the current position, so recycled rows never open a stale
        // item.
        final HistoryListBean.ListBean productBean = dataList.get(position);

        // Shows image_default while the logo loads and product_logo if loading fails, for example
        // on a broken logo URL.
        ImageLoader.with(context).load(productBean.getMerchantLogo()).placeholder(R.drawable.image_default)
                .error(R.mipmap.product_logo).into(holder.mIvProductLogo);

        holder.mTvTitleProduct.setText(productBean.getProductName());
        holder.mTvFeatures.setText(productBean.getFeatures());
        // getMoneyRange() must be non-null for every item, otherwise binding the row throws a
        // NullPointerException.
        holder.mTvKejieMoney.setText(productBean.getMoneyRange().getTitle());
        holder.mTvKejiePrice.setText(productBean.getMoneyRange().getDec());
        // String.valueOf is needed because setText(int) would treat the count as a string resource
        // id.
        holder.mPersonNumber.setText(String.valueOf(productBean.getLendNumber()));
        List<TextView> textViewList = new ArrayList<>();
        textViewList.add(holder.mTvLabel1);
        textViewList.add(holder.mTvLabel2);
        textViewList.add(holder.mTvLabel3);

        holder.mLlProducytItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // When the link is empty the tap still reaches VdsAgent, but no event is logged
                // and no screen opens.
                if (!StringUtils.isEmpty(productBean.getProductLink())) {
                    HashMap<String,String> map=new HashMap<>();
                    map.put("ProducytItem",productBean.getProductName());
                    MobclickAgent.onEvent(context,"browsingHistory",map);
                    ProductDetailActivity.start(baseContext, productBean.getId(),productBean.getProductName()
                            );
                }
            }
        });
    }



    /**
     * Holds the row's views, resolved once by ButterKnife.bind so bindHolder does no view lookups
     * when rows are recycled.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product_logo)
        ImageView mIvProductLogo;
        @BindView(R.id.tv_title_product)
        TextView mTvTitleProduct;
        @BindView(R.id.tv_kejie_money)
        TextView mTvKejieMoney;
        @BindView(R.id.tv_kejie_price)
        TextView mTvKejiePrice;
        @BindView(R.id.tv_label1)
        TextView mTvLabel1;
        @BindView(R.id.tv_label2)
        TextView mTvLabel2;
        @BindView(R.id.tv_label3)
        TextView mTvLabel3;
        @BindView(R.id.tv_features)
        TextView mTvFeatures;
        @BindView(R.id.ll_producyt_item)
        LinearLayout mLlProducytItem;
        @BindView(R.id.tv_personNum)
        TextView mPersonNumber;
        @BindView(R.id.iv_up_down_status)
        ImageView mIvUpDownStatus;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
