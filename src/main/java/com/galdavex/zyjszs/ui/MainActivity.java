package com.galdavex.zyjszs.ui;

import android.content.Intent;
import android.view.View;

import com.galdavex.zyjszs.R;
import com.galdavex.zyjszs.ui.fragment.comic.ComicRankingActivity;
import com.galdavex.zyjszs.ui.fragment.comic.ComicSearchActivity;
import com.galdavex.zyjszs.ui.tools.BaseActivity;
import com.galdavex.zyjszs.utils.SpUtils;

/**
 * Home: opens the comic search, the comic ranking and the video screen. On the first run, while
 * no gender choice is stored, it hands over to GenderSelectActivty, which opens home again.
 */
public class MainActivity extends BaseActivity {

    @Override
    public void initView() {
    }

    @Override
    public void initVar() {
    }

    @Override
    public void initAttr() {
    }

    @Override
    public void initAction() {
        if (SpUtils.getInt(this, "Gender") == 0) {
            startActivity(new Intent(this, GenderSelectActivty.class));
            DialogDismiss();
            finish();
            return;
        }
        open(R.id.search, ComicSearchActivity.class);
        open(R.id.ranking, ComicRankingActivity.class);
        open(R.id.video, VideoActivity.class);
    }

    private void open(int id, Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        DialogDismiss();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void reloadData() {
    }
}
