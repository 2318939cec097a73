/*
 * Base for fragments. onAttach stores the context and host activity in paired fields. onCreateView
 * tries six creation hooks in a fixed order, then runs ten setup and listener hooks after
 * injection. The class also wraps child fragment transactions and owns one lazily created
 * LoadingDialog built on the host activity, with every alias ending in showLoadingDialog or
 * hideLoading.
 */
package com.ixvato.jqk.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixvato.jqk.dialog.LoadingDialog;

/**
 * Base of the app's fragments. onCreateView takes the view from the first creation hook that
 * returns one, binds the views, then calls the init and listener hooks.
 */
public abstract class BaseFragment extends Fragment {

    private static final String LOADING = "加载中";
    private static final String WAIT = "请稍候...";

    /**
     * context and mContext hold the same Context, and activity and mActivity the same Activity;
     * all four are null until onAttach runs.
     */
    protected Context mContext;
    protected Context context;
    protected Activity activity;
    protected Activity mActivity;

    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.context = context;
        this.activity = getActivity();
        this.mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hooks are tried in this order and the chain stops at the first view. For example, if
        // createView returns null and getContentView returns a view, createContentView is still
        // called, but the last three hooks are not.
        View view = createView(inflater, container, savedInstanceState);
        if (view == null) {
            view = createContentView(inflater, container, savedInstanceState);
        }
        if (view == null) {
            view = getContentView(inflater, container, savedInstanceState);
        }
        if (view == null) {
            view = inflateView(inflater, container, savedInstanceState);
        }
        if (view == null) {
            view = inflateLayout(inflater, container, savedInstanceState);
        }
        if (view == null) {
            view = onCreateContentView(inflater, container, savedInstanceState);
        }
        if (view == null) {
            // With no view, injection and every setup hook are skipped, so a subclass that creates
            // no view gets no setup calls.
            return null;
        }
        // Injection comes before all setup hooks so they can use bound fields. The view hooks run
        // before initData, and the four listener hooks run last, after styleTermsText.
        ButterKnife.inject(this, view);
        initView(view, savedInstanceState);
        setupView(view, savedInstanceState);
        setupViews(view, savedInstanceState);
        initViews(view, savedInstanceState);
        initData(view, savedInstanceState);
        styleTermsText(view, savedInstanceState);
        initListener(view, savedInstanceState);
        initListeners(view, savedInstanceState);
        setListeners(view, savedInstanceState);
        bindListeners(view, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        // hideLoading does nothing when the dialog was never created, so this is harmless for
        // fragments that never showed it.
        hideLoading();
        super.onDestroy();
    }

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected void initView(View view, Bundle savedInstanceState) {
    }

    protected void setupView(View view, Bundle savedInstanceState) {
    }

    protected void setupViews(View view, Bundle savedInstanceState) {
    }

    protected void initViews(View view, Bundle savedInstanceState) {
    }

    protected void initData(View view, Bundle savedInstanceState) {
    }

    protected void styleTermsText(View view, Bundle savedInstanceState) {
    }

    protected void initListener(View view, Bundle savedInstanceState) {
    }

    protected void initListeners(View view, Bundle savedInstanceState) {
    }

    protected void setListeners(View view, Bundle savedInstanceState) {
    }

    protected void bindListeners(View view, Bundle savedInstanceState) {
    }

    /** Adds a child fragment to a container of this fragment's view. */
    protected void addFragment(int containerId, Fragment fragment, String tag) {
        // Each helper calls commit() at once, so like any such commit it must run before the
        // fragment's state is saved.
        getChildFragmentManager().beginTransaction().add(containerId, fragment, tag).commit();
    }

    protected void showFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction().show(fragment).commit();
    }

    protected void hideFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction().hide(fragment).commit();
    }

    protected void showLoadingDialog(String message, String waitText) {
        // Without a host activity there is nothing to attach the dialog to, so the call is ignored
        // instead of building a dialog on a null context.
        if (getActivity() == null) {
            return;
        }
        // The dialog is built once with the activity of the first call and reused; a repeat call
        // while it is showing only changes its text.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setMessage(message, waitText);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void showLoading(String message, String waitText) {
        showLoadingDialog(message, waitText);
    }

    protected void showLoading() {
        showLoadingDialog(LOADING, WAIT);
    }

    protected void showDefaultLoading() {
        showLoadingDialog(LOADING, WAIT);
    }

    protected void showLoadingWithText(String message, String waitText) {
        showLoadingDialog(message, waitText);
    }

    protected void showProgress(String message, String waitText) {
        showLoadingDialog(message, waitText);
    }

    protected void showProgressDialog(String message, String waitText) {
        showLoadingDialog(message, waitText);
    }

    /**
     * Every dismiss and hide alias ends here; it does nothing when no dialog exists or the dialog
     * is already hidden.
     */
    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void dismissLoading() {
        hideLoading();
    }

    protected void dismissLoadingDialog() {
        hideLoading();
    }

    protected void dismissProgressDialog() {
        hideLoading();
    }

    protected void hideLoadingDialog() {
        hideLoading();
    }
}
