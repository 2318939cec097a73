/*
 * Base for screens that registers each activity with ActivityManager when it is created and
 * removes it when it is destroyed. It runs a chain of no-op hooks in a fixed order around
 * ButterKnife injection and swaps page fragments in a container. It also owns one lazily created
 * LoadingDialog, reached through many alias methods. currentFragment and loadingDialog are the
 * only state kept between calls.
 */
package com.ixvato.jqk.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ixvato.jqk.dialog.LoadingDialog;
import com.ixvato.jqk.manager.ActivityManager;

/**
 * Base of the app's screens. onCreate calls the layout hooks, binds the views, then calls the
 * init hooks, so a subclass overrides whichever of them it uses.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    private static final String LOADING = "加载中";
    private static final String WAIT = "请稍候...";

    /**
     * mContext and context both hold this activity; they are set first in onCreate, so every later
     * hook can use either.
     */
    protected Context mContext;
    protected Context context;
    protected FragmentManager fragmentManager;
    /** Top bar of a screen that has one; none of the current screens sets it. */
    protected LayoutsView layoutsView;
    /** Advert shown over a screen; none of the current screens sets it. */
    protected AdView ad;

    private LoadingDialog loadingDialog;
    private Fragment currentFragment;

    public interface LayoutsView {
        void initTopLayoutsView();
    }

    public interface AdView {
        void hideView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        fragmentManager = getSupportFragmentManager();
        ActivityManager.getInstance().addActivity(this);

        // One of the layout hooks must set the content view before ButterKnife.inject runs;
        // otherwise the injected fields would not find their views.
        setContentLayout();
        initLayout();
        initContentView();
        setLayout();
        bindLayout();
        ButterKnife.inject(this);
        // Injected views are usable from here on; the data and listener hooks run after the view
        // hooks, so listeners are wired to views that are already set up.
        initView(savedInstanceState);
        initViews(savedInstanceState);
        initData(savedInstanceState);
        initListener(savedInstanceState);
        initListeners(savedInstanceState);
        initWebClients(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the window.
        // Removing the activity from ActivityManager keeps the manager from holding a destroyed
        // screen.
        dismissLoadingDialog();
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected void setContentLayout() {
    }

    protected void initLayout() {
    }

    protected void initContentView() {
    }

    protected void setLayout() {
    }

    protected void bindLayout() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initListener(Bundle savedInstanceState) {
    }

    protected void initListeners(Bundle savedInstanceState) {
    }

    protected void initWebClients(Bundle savedInstanceState) {
    }

    /** The fragment for a page index of switchFragment/showFragment. */
    protected Fragment createFragment(int index) {
        // Returning null makes switchFragment do nothing. An override should return the same
        // instance for an index each time, because a new instance is never isAdded and would be
        // added again.
        return null;
    }

    /** Shows the page's fragment in the container, adding it the first time, and hides the previous one. */
    protected void switchFragment(int containerId, int index) {
        Fragment fragment = createFragment(index);
        // Nothing happens when the requested page is already the current one.
        if (fragment == null || fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // The index becomes the tag; for example, index 2 is added with the tag "2".
            transaction.add(containerId, fragment, String.valueOf(index));
        }
        transaction.commit();
        // currentFragment changes only after the commit, so the next switch hides this page.
        currentFragment = fragment;
    }

    protected void showFragment(int containerId, int index) {
        switchFragment(containerId, index);
    }

    /**
     * The dialog is created once and reused; a call while it is showing only replaces its text.
     */
    protected void showLoadingDialog(String message, String waitText) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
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

    protected void showLoadingMessage(String message, String waitText) {
        showLoadingDialog(message, waitText);
    }

    protected void showProgressDialog(String message, String waitText) {
        showLoadingDialog(message, waitText);
    }

    protected void showProgress() {
        showLoadingDialog(LOADING, WAIT);
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void dismissLoading() {
        dismissLoadingDialog();
    }

    protected void hideLoading() {
        dismissLoadingDialog();
    }

    protected void dismissProgressDialog() {
        dismissLoadingDialog();
    }
}
