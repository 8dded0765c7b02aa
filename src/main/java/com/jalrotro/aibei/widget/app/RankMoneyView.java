/*
 * Shows six fixed money ranges as a three-column grid of selectable labels and reports the chosen
 * range to a listener. setFilterData stores the listener, picks out the "tagSorts" and
 * "deadlineSorts" attributes of the given FilterBean, and builds the grid. A tap on an unselected
 * label in FilterAdapter makes it the only selected one. It then goes through
 * notifyMoneyTagSelected and buildParams, which combine the range with the codes of whichever tag
 * and deadline values are selected at that moment.
 */
package com.jalrotro.aibei.widget.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.util.CollectionUtils;
import com.jalrotro.aibei.bean.ProductFilterParams;
import com.jalrotro.aibei.ui.lend.bean.FilterBean;
import com.jalrotro.aibei.ui.lend.bean.MoneyTagBean;

import java.util.ArrayList;
import java.util.List;

public class RankMoneyView extends FrameLayout {
    @BindView(R.id.deadline_recycler_view)
    RecyclerView deadlineRecyclerView;
    @BindView(R.id.deadline_text)
    TextView deadlineText;
    /**
     * Rebuilt by initMoneyTags on each setFilterData call that passes the null/empty check, and
     * handed to FilterAdapter as its data.
     */
    public List<MoneyTagBean> moneyTags = new ArrayList<>();
    private OnFilterSelectListener filterListener;
    private FilterBean.AttributeBean tagAttribute, deadlineAttribute;
    private FilterAdapter filterAdapter;

    public RankMoneyView(Context context) {
        super(context);
        initView(context);
    }

    public RankMoneyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.view_rank_money, this);
        ButterKnife.bind(this, contentView);
    }


    /**
     * The listener is stored before the check, so a null bean or one with no attributes still
     * replaces it but leaves the grid as it was.
     */
    public void setFilterData(FilterBean bean, OnFilterSelectListener listener) {
        this.filterListener = listener;
        if (bean == null || CollectionUtils.isEmpty(bean.getAttribute())) {
            return;
        }

        parseAttributes(bean);
        setupRecyclerView();
    }


    /**
     * Does nothing without a listener; otherwise builds the filter from the tapped range and the
     * current attribute selections.
     */
    public void notifyMoneyTagSelected(MoneyTagBean moneyTag) {
        if (filterListener != null) {
            ProductFilterParams params = buildParams(moneyTag);
            filterListener.onFilterSelected(params);
        }
    }

    @NonNull
    private ProductFilterParams buildParams(MoneyTagBean moneyTag) {
        ProductFilterParams params = new ProductFilterParams();
        params.setMoneyRangeMin(moneyTag.getMin());
        params.setMoneyRangeMax(moneyTag.getMax());
        params.setMessage(moneyTag.getName());
        if (tagAttribute != null && !CollectionUtils.isEmpty(tagAttribute.getValue())) {
            List<String> tagSorts = new ArrayList<>();
            for (FilterBean.AttributeBean.ValueBean tag : tagAttribute.getValue()) {
                if (tag.isSelect()) {
                    tagSorts.add(tag.getCode());
                }
            }
            params.setTagSorts(tagSorts);
        }
        if (deadlineAttribute != null && !CollectionUtils.isEmpty(deadlineAttribute.getValue())) {
            List<String> deadlineSorts = new ArrayList<>();
            for (FilterBean.AttributeBean.ValueBean deadline : deadlineAttribute.getValue()) {
                if (deadline.isSelect()) {
                    deadlineSorts.add(deadline.getCode());
                }
            }
            params.setDeadlineSorts(deadlineSorts);
        }
        return params;
    }

    /**
     * Only the two keys are kept and other attributes are ignored. A repeated key keeps the last
     * match, and a key missing from a later bean leaves the earlier attribute in place.
     */
    private void parseAttributes(FilterBean bean) {
        List<FilterBean.AttributeBean> attributes = bean.getAttribute();
        for (FilterBean.AttributeBean attribute : attributes) {
            if ("tagSorts".equals(attribute.getKey())) {
                this.tagAttribute = attribute;
            } else if ("deadlineSorts".equals(attribute.getKey())) {
                this.deadlineAttribute = attribute;
            }
        }
    }

    private void setupRecyclerView() {
        initMoneyTags();

        // Three columns, so the six ranges fill two rows.
        deadlineRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        filterAdapter = new FilterAdapter(moneyTags);
        deadlineRecyclerView.setAdapter(filterAdapter);
    }

    /**
     * Clearing first keeps repeated setFilterData calls from stacking copies. The first option is
     * selected by default and spans 1 to 20000000, the same upper bound as the open-ended last
     * option. Neighbouring ranges share their boundary value, so 1000 is both the top of one and
     * the bottom of the next.
     */
    private void initMoneyTags() {
        moneyTags.clear();
        MoneyTagBean tagBean0 = new MoneyTagBean("全部金额");
        tagBean0.setSelect(true);
        tagBean0.setMax(20000000);
        tagBean0.setMin(1);
        MoneyTagBean tagBean1 = new MoneyTagBean("1～1000");
        tagBean1.setMax(1000);
        tagBean1.setMin(1);
        MoneyTagBean tagBean2 = new MoneyTagBean("1000～2000");
        tagBean2.setMax(2000);
        tagBean2.setMin(1000);
        MoneyTagBean tagBean3 = new MoneyTagBean("2000～5000");
        tagBean3.setMax(5000);
        tagBean3.setMin(2000);
        MoneyTagBean tagBean4 = new MoneyTagBean("5000～10000");
        tagBean4.setMax(10000);
        tagBean4.setMin(5000);
        MoneyTagBean tagBean5 = new MoneyTagBean("10000+");
        tagBean5.setMax(20000000);
        tagBean5.setMin(10000);
        moneyTags.add(tagBean0);
        moneyTags.add(tagBean1);
        moneyTags.add(tagBean2);
        moneyTags.add(tagBean3);
        moneyTags.add(tagBean4);
        moneyTags.add(tagBean5);
    }

    public interface OnFilterSelectListener {
        void onFilterSelected(ProductFilterParams params);
    }

    /**
     * Declared as an inner class so click handlers can reach notifyMoneyTagSelected on the
     * enclosing view.
     */
    public class FilterAdapter extends BaseQuickAdapter<MoneyTagBean, BaseViewHolder> {

        public FilterAdapter(@Nullable List<MoneyTagBean> data) {
            super(R.layout.list_item_filter, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MoneyTagBean item) {
            bindItem(helper, item);
        }

        /**
         * The label's selected state mirrors the tag's flag, which the item layout uses when
         * drawing it.
         */
        protected void bindItem(BaseViewHolder helper, final MoneyTagBean tag) {
            TextView textView = helper.getView(R.id.text);
            textView.setText(tag.getName());
            textView.setSelected(tag.isSelect());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the GrowingIO agent before any handling.
                    VdsAgent.onClick(this, v);
                    // Tapping the already selected label does nothing. Otherwise every tag is
                    // deselected before the tapped one is set, leaving exactly one selected. The
                    // whole list is redrawn to update the labels, and then the listener is told.
                    if (!tag.isSelect()) {
                        for (MoneyTagBean moneyTag : getData()) {
                            if (moneyTag.isSelect()) {
                                moneyTag.setSelect(false);
                            }
                        }
                        tag.setSelect(true);
                        notifyDataSetChanged();
                        notifyMoneyTagSelected(tag);
                    }
                }
            });
        }


    }
}
