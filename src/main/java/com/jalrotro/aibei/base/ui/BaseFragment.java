/*
 * Base class for fragments. onAttach keeps the host, which must be a BaseActivity or the cast
 * throws ClassCastException. onCreateView inflates the layout and binds ButterKnife, and initView
 * then runs once for each created view. Without lazy load it runs from onViewCreated. With lazy
 * load it waits for both the view and visibility, and whichever of onViewCreated or
 * setUserVisibleHint comes second triggers it.
 */
package com.jalrotro.aibei.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrotro.aibei.api.BaseApi;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * Base fragment: its layout with ButterKnife bindings, initView once the view is there (or, with
 * lazy load, once it is visible), EventBus while started, and the API.
 */
public abstract class BaseFragment extends Fragment {
    protected BaseActivity mActivity;
    protected Context context;
    protected LayoutInflater inflater;
    private Unbinder unbinder;
    private boolean initialized;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers the case where the visible hint arrived before the view existed. The hint call
        // skipped init then because getView was still null.
        if (!useLazyLoad() || getUserVisibleHint()) {
            init();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs for lazy and eager fragments alike. The initialized flag keeps initView from
        // running twice for the same view.
        if (isVisibleToUser && getView() != null) {
            init();
        }
    }

    private void init() {
        if (!initialized) {
            initialized = true;
            initView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Checks only isRegistered, so the fragment is unregistered whatever isEventBusEnabled
        // returns.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Reset here so that a view created again later gets its own initView.
        initialized = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected boolean useLazyLoad() {
        return false;
    }

    /**
     * True where the layout holds its own AppToolBar.
     */
    protected boolean hasTitleBar() {
        return false;
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    public BaseApi getApiService() {
        return BaseApi.getInstance();
    }

    /**
     * Delegates to the host activity, so it works only after onAttach has set mActivity.
     */
    public <T> Observable<T> applySchedulers(Observable<T> observable) {
        return mActivity.applySchedulers(observable);
    }
}
