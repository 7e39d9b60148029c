package com.galdavex.zyjszs.ui.fragment.comic;

import android.widget.TextView;

import com.galdavex.zyjszs.R;
import com.galdavex.zyjszs.ui.tools.BaseActivity;

/**
 * The comic that a list opened, by its id, and where it was opened from.
 */
public class ComicDetailsActivity extends BaseActivity {

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.text)).setText("漫画 " + getIntent().getIntExtra("id", 0) + "\n来源: " + getIntent().getStringExtra("clickSource"));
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
