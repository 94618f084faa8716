/*
 * Gives fragments a shared lifecycle. The host activity is cached in onCreate, and the root view
 * is built once by initView and kept. ButterKnife binds that view each time onCreateView runs.
 * Once the host activity is created, preInitData runs and then initData.
 */
package com.evnezo.hookup.bdsm.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    public Activity mActivity;

    public LayoutInflater inflater;

    public View mView;

    private Unbinder bind;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // mView outlives onDestroyView, so a later onCreateView reuses and rebinds the same view
        // instead of calling initView again.
        if (mView == null) {
            mView = initView();
        }
        bind = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        preInitData();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // bind comes from the latest onCreateView. Unbinding clears the bound fields, and the next
        // onCreateView creates a fresh binder.
        bind.unbind();
    }

    public void preInitData() {
    }

    public void initData() {
    }

    public abstract View initView();
}
