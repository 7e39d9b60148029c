/*
 * Fixes the order of fragment view setup: a subclass builds its view in initContentView, initView
 * then receives that view to find children, initListener wires listeners, and onCreateView returns
 * that same view.
 */
package com.galdavex.zyjszs.ui.tools;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initContentView(inflater, container, savedInstanceState);
        initView(view);
        initListener();
        return view;
    }

    protected abstract View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView(View view);

    public abstract void initListener();
}
