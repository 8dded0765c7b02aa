/*
 * Fills each product row from a ProductListBean.ListBean: logo, name, features, money range title
 * and text, and lend count. Tapping a row reports the click to VdsAgent, logs an event through
 * MobclickAgent whose id is the productType set on the adapter, and opens ProductDetailActivity
 * for that product.
 */
package com.jalrotro.aibei.ui.rank.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.packing.widgets.ImageLoader;
import com.jalrotro.aibei.ui.lend.bean.ProductListBean;
import com.jalrotro.aibei.ui.rank.ProductDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * The Lend tab's products; a tap is logged under the product type and opens the product.
 */
public class ProductAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private String productType;

    public ProductAdapter(List<MultiItemEntity> data) {
        super(R.layout.item_main_fragment_product, data);
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity entity) {
        // Every entity must be a ListBean; any other MultiItemEntity throws ClassCastException
        // here.
        final ProductListBean.ListBean item = (ProductListBean.ListBean) entity;
        // The placeholder shows while the logo loads, and product_logo replaces a failed load.
        ImageLoader.with(mContext).load(item.getLogoUrl()).placeholder(R.drawable.image_default).error(R.mipmap.product_logo).into((ImageView) helper.getView(R.id.iv_product_logo));
        // The lend count goes through String.valueOf so that it is shown as text.
        helper.setText(R.id.tv_title_product, item.getProductName())
                .setText(R.id.tv_features, item.getFeatures())
                .setText(R.id.tv_kejie_money, item.getMoneyRange().getTitle())
                .setText(R.id.tv_kejie_price, item.getMoneyRange().getDec())
                .setText(R.id.tv_personNum, String.valueOf(item.getLendNumber()));
        helper.getView(R.id.ll_producyt_item).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                HashMap<String, String> map = new HashMap<>();
                map.put("ProducytItem", item.getProductName());
                // productType stays null until setProductType is called; it is the event id, and
                // the product name under the key ProducytItem is the event's only parameter.
                MobclickAgent.onEvent(mContext, productType, map);
                ProductDetailActivity.start(mContext, item.getId(), item.getProductName());
            }
        });
    }
}
