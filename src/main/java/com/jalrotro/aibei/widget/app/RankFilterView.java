/*
 * Filter panel like HomeFilterView but without a range picker. bindFilter keeps the "tagSorts" and
 * "deadlineSorts" attributes of a FilterBean and builds a three-column multi-select grid for each
 * one that has values. FilterAdapter stores taps on the shared ValueBean objects, and reset
 * restores each grid's default "all" selection. confirm turns the selected codes and a constant
 * money range into ProductFilterParams for the RankFilterCallback.
 */
package com.jalrotro.aibei.widget.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.aibei.R;
import com.jalrotro.aibei.util.CollectionUtils;
import com.jalrotro.aibei.bean.ProductFilterParams;
import com.jalrotro.aibei.ui.lend.bean.FilterBean;
import com.jalrotro.aibei.ui.lend.bean.FilterBean.AttributeBean;
import com.jalrotro.aibei.ui.lend.bean.FilterBean.AttributeBean.ValueBean;

import java.util.ArrayList;
import java.util.List;

public class RankFilterView extends FrameLayout {

    @BindView(R.id.tags_recycler_view)
    RecyclerView tagsRecyclerView;
    @BindView(R.id.deadline_recycler_view)
    RecyclerView deadlineRecyclerView;
    @BindView(R.id.tag_text)
    TextView tagText;
    @BindView(R.id.deadline_text)
    TextView deadlineText;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    private AttributeBean tagAttribute;
    private AttributeBean deadlineAttribute;
    private RankFilterCallback callback;
    /**
     * Stays null until the matching attribute has values; reset skips a grid whose adapter is
     * null.
     */
    private FilterAdapter tagAdapter;
    private FilterAdapter deadlineAdapter;


    public RankFilterView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RankFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_rank_filter, this);
        ButterKnife.bind(this, view);
    }


    public void bindFilter(FilterBean filterBean, RankFilterCallback callback) {
        // The callback is stored before the early return, so with null or empty filter data
        // confirm still reports params carrying only the constant money range.
        this.callback = callback;

        if (filterBean == null || CollectionUtils.isEmpty(filterBean.getAttribute())) {
            return;
        }
        parseAttributes(filterBean);

        setupTagList();
        setupDeadlineList();

        // Returning false means touches are not consumed and the ScrollView scrolls as usual.
        scrollview.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }


    /**
     * There is no range view here, so only the two grids go back to their defaults.
     */
    @OnClick(R.id.reset_view)
    public void reset() {
        // A list that the filter data left out has no adapter and nothing to reset.
        if (tagAdapter != null) {
            selectDefaultTags();
            tagAdapter.notifyDataSetChanged();
        }
        if (deadlineAdapter != null) {
            selectDefaultDeadlines();
            deadlineAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.confirm_view)
    public void confirm() {
        // Without a callback the tap does nothing and no params are built.
        if (callback != null) {
            ProductFilterParams params = getParams();
            callback.onConfirm(params);
        }
    }

    @NonNull
    private ProductFilterParams getParams() {
        ProductFilterParams params = new ProductFilterParams();
        // These bounds are constants and are not read from any view, so every confirm sends the
        // same range.
        params.setMoneyRangeMin(1000);
        params.setMoneyRangeMax(20000000);

        // An absent or empty attribute leaves that field of params unset. Otherwise the field gets
        // the codes of the selected items, in list order, possibly an empty list.
        if (tagAttribute != null && !CollectionUtils.isEmpty(tagAttribute.getValue())) {
            List<String> tagCodes = new ArrayList<>();
            List<ValueBean> valueTagList = tagAttribute.getValue();
            for (ValueBean valueBean : valueTagList) {
                if (valueBean.isSelect()) {
                    tagCodes.add(valueBean.getCode());
                }
            }
            params.setTagSorts(tagCodes);
        }

        if (deadlineAttribute != null && !CollectionUtils.isEmpty(deadlineAttribute.getValue())) {
            List<String> deadlineCodes = new ArrayList<>();
            List<ValueBean> valueDeadlineList = deadlineAttribute.getValue();
            for (ValueBean valueBean : valueDeadlineList) {
                if (valueBean.isSelect()) {
                    deadlineCodes.add(valueBean.getCode());
                }
            }
            params.setDeadlineSorts(deadlineCodes);
        }
        return params;
    }

    /**
     * A later attribute with the same key replaces an earlier one, and other keys are ignored.
     * Fields are not reset first, so values found by an earlier bindFilter call remain when the
     * new data lacks that key.
     */
    private void parseAttributes(FilterBean filterBean) {
        List<AttributeBean> attributes = filterBean.getAttribute();
        for (AttributeBean attribute : attributes) {
            if ("tagSorts".equals(attribute.getKey())) {
                tagAttribute = attribute;
            } else if ("deadlineSorts".equals(attribute.getKey())) {
                deadlineAttribute = attribute;
            }
        }
    }

    private void setupTagList() {
        if (tagAttribute == null || CollectionUtils.isEmpty(tagAttribute.getValue())) {
            return;
        }
        // Defaults are set before the adapter is created so the first bind shows them.
        selectDefaultTags();
        tagText.setText(tagAttribute.getDesc());
        tagsRecyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        // The adapter works on the same ValueBean objects that getParams later reads.
        tagAdapter = new FilterAdapter(tagAttribute.getValue());
        tagsRecyclerView.setAdapter(tagAdapter);
    }

    /**
     * Selects every item whose isTagCodeAll is true and clears the rest. tagAttribute must be
     * non-null, as both callers guarantee.
     */
    private void selectDefaultTags() {
        List<ValueBean> valueTagList = tagAttribute.getValue();
        for (ValueBean valueBean : valueTagList) {
            if (valueBean.isTagCodeAll()) {
                valueBean.setSelect(true);
            } else {
                valueBean.setSelect(false);
            }
        }
    }

    private void setupDeadlineList() {
        if (deadlineAttribute == null || CollectionUtils.isEmpty(deadlineAttribute.getValue())) {
            return;
        }
        selectDefaultDeadlines();
        deadlineText.setText(deadlineAttribute.getDesc());
        deadlineRecyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        deadlineAdapter = new FilterAdapter(deadlineAttribute.getValue());
        deadlineRecyclerView.setAdapter(deadlineAdapter);
    }

    /**
     * Deadline counterpart, keyed on isDeadLineCodeAll; deadlineAttribute must be non-null, as
     * both callers guarantee.
     */
    private void selectDefaultDeadlines() {
        List<ValueBean> valueDeadlineList = deadlineAttribute.getValue();
        for (ValueBean valueBean : valueDeadlineList) {
            if (valueBean.isDeadLineCodeAll()) {
                valueBean.setSelect(true);
            } else {
                valueBean.setSelect(false);
            }
        }
    }

    /**
     * Called only from confirm.
     */
    public interface RankFilterCallback {
        void onConfirm(ProductFilterParams params);
    }


    /**
     * Separate copy of HomeFilterView's adapter with the same tap rules; editing one leaves the
     * other unchanged.
     */
    public static class FilterAdapter extends BaseQuickAdapter<ValueBean, BaseViewHolder> {

        public FilterAdapter(@Nullable List<ValueBean> data) {
            super(R.layout.list_item_filter, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ValueBean item) {
            bindItem(holder, item);
        }

        protected void bindItem(final BaseViewHolder holder, final ValueBean item) {
            TextView textView = holder.getView(R.id.text);
            textView.setText(item.getName());
            textView.setSelected(item.isSelect());

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Trace with [Any✓, X, Y]. Tap Y: Any is cleared, giving [Y✓]. Tap X: [X✓,
                    // Y✓]. Tap Any: X and Y are cleared, giving [Any✓]. Untapping the only
                    // selected item makes isNoneSelected true, so selectCodeAll brings Any back.
                    if (item.isSelect()) {
                        item.setSelect(false);
                        if (isNoneSelected()) {
                            selectCodeAll();
                            notifyDataSetChanged();
                        } else {
                            // Other rows are unchanged in this branch, so only the tapped position
                            // is redrawn.
                            notifyItemChanged(holder.getAdapterPosition());
                        }
                    } else {
                        //如果选中的是任意code
                        if (item.isCodeAll()) {
                            //将其他都置false,
                            List<ValueBean> data = getData();
                            for (ValueBean datum : data) {
                                if (!datum.isCodeAll()) {
                                    datum.setSelect(false);
                                }
                            }
                        } else {
                            //如果选中的不是任意code,将任意code置false
                            List<ValueBean> data = getData();
                            for (ValueBean valueBean : data) {
                                if (valueBean.isCodeAll()) {
                                    valueBean.setSelect(false);
                                }
                            }
                        }

                        // Other rows may have been cleared, hence the full refresh.
                        item.setSelect(true);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        /**
         * Stops at the first code-all item. If there is none, the grid ends with nothing selected.
         */
        private void selectCodeAll() {
            List<ValueBean> data = getData();
            for (ValueBean datum : data) {
                if (datum.isCodeAll()) {
                    datum.setSelect(true);
                    break;
                }
            }
        }

        /**
         * Returns true for an empty list as well.
         */
        private boolean isNoneSelected() {
            List<ValueBean> data = getData();
            for (ValueBean datum : data) {
                if (datum.isSelect()) {
                    return false;
                }
            }
            return true;
        }
    }

}
