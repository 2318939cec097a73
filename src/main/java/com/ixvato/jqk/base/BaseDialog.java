/*
 * Base for dialog fragments whose onCreateView falls back to inflateContentView when initView
 * returns null. When both return null, onCreateView returns null and the fragment has no content
 * view.
 */
package com.ixvato.jqk.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's dialog fragments. onCreateView takes the view from initView or
 * inflateContentView, binds the views, then calls initData and initViews.
 */
public abstract class BaseDialog extends DialogFragment {

    /** The dialog a subclass keeps from onCreateDialog to size its window in onStart. */
    protected Dialog baseDialog;
    protected Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflateContentView(inflater, container, savedInstanceState);
        }
        if (view == null) {
            // With no view, injection and both init hooks are skipped, since there is nothing to
            // bind.
            return null;
        }
        ButterKnife.inject(this, view);
        // initData runs before initViews, so views can be filled from data that is already loaded.
        initData(savedInstanceState);
        initViews(savedInstanceState);
        return view;
    }

    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }
}
