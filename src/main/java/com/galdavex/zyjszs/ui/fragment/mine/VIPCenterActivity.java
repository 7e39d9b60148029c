/*
 * Shows a placeholder VIP purchase screen whose text names the launching intent's purchaseSource
 * extra, and closes the loading dialog straight away because nothing here loads.
 */
package com.galdavex.zyjszs.ui.fragment.mine;

import android.widget.TextView;

import com.galdavex.zyjszs.R;
import com.galdavex.zyjszs.ui.tools.BaseActivity;

/**
 * The VIP centre, and where it was opened from.
 */
public class VIPCenterActivity extends BaseActivity {

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.text)).setText("开通会员\n来源: " + getIntent().getStringExtra("purchaseSource"));
    }

    @Override
    public void initVar() {
    }

    @Override
    public void initAttr() {
    }

    @Override
    public void initAction() {
        DialogDismiss();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_text;
    }

    @Override
    public void reloadData() {
    }
}
