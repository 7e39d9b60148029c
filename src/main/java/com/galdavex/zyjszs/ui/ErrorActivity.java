/*
 * Shows the error layout, whose button copies the QQ value from the shared system info to the
 * clipboard. While wiring that action it also requests system data, passing the device maker, the
 * model and the package name.
 */
package com.galdavex.zyjszs.ui;

import android.os.Build;
import android.view.View;
import android.widget.Button;

import com.galdavex.zyjszs.R;
import com.galdavex.zyjszs.ui.tools.BaseActivity;
import com.galdavex.zyjszs.ui.tools.MyApp;
import com.galdavex.zyjszs.utils.ClipboardUtils;

public class ErrorActivity extends BaseActivity {

    private Button button;

    @Override
    public void initView() {
        button = findViewById(R.id.button);
    }

    @Override
    public void initVar() {

    }

    @Override
    public void initAttr() {

    }

    @Override
    public void initAction() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is copied until MyApp.systemInfoBean has been loaded; before that a tap
                // does nothing.
                if (MyApp.systemInfoBean != null)
                    ClipboardUtils.clip(ErrorActivity.this, MyApp.systemInfoBean.getData().getSystem().getQq(), "客服QQ");
            }
        });
        //获取系统数据
        toolsPresenter.loadingGinitialsSystemInfo(Build.MANUFACTURER, Build.MODEL, getPackageName(), "1197",0);

    }

    @Override
    public int setLayout() {
        return R.layout.activity_error;
    }

    @Override
    protected void onResume() {
        super.onResume();
        DialogDismiss();
    }

    @Override
    public void reloadData() {

    }

}
