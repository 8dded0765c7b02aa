/*
 * Binds each history product into a card and opens that product's detail screen on tap. convert
 * fills the logo, name, features, amount range and lender count from ProductListItemBean. It also
 * sets a new click listener on every bind, so in a recycled row the listener always refers to the
 * item shown there.
 */
package com.jalrotro.aibei.ui.myself;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.utils.StringUtils;
import com.jalrotro.aibei.bean.ProductListItemBean;
import com.jalrotro.aibei.packing.widgets.ImageLoader;
import com.jalrotro.aibei.ui.rank.ProductDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class MyHistoryListAdapter extends BaseQuickAdapter<ProductListItemBean,BaseViewHolder> {

    public MyHistoryListAdapter(@Nullable List<ProductListItemBean> data){
        super(R.layout.item_main_fragment_product,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListItemBean item) {
        // The default image shows while the logo loads, and the product logo mipmap replaces it if
        // loading fails.
        ImageLoader.with(mContext).load(item.getLogoUrl()).placeholder(R.drawable.image_default).error(R.mipmap.product_logo).into((ImageView) helper.getView(R.id.iv_product_logo));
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
                // A tap does nothing when the item has no link; even when it has one, only the id
                // and name are passed on, never the link itself.
                if (!StringUtils.isEmpty(item.getLink())) {
                    HashMap<String,String> eventParams=new HashMap<String, String>();
                    eventParams.put("ProducytItem",item.getProductName());
                    // The analytics event is keyed by product name and is sent before navigation
                    // starts.
                    MobclickAgent.onEvent(mContext,"browsingHistory",eventParams);

                    ProductDetailActivity.start(mContext, item.getId(),item.getProductName());
                }
            }
        });
    }


}
