/*
 * Asks for a gender and then opens MainActivity. All three choices, including the skip text, go
 * through toMain with a fixed label. toMain updates the in-memory user record if there is one,
 * stores a flag, and passes the label on to MainActivity.
 */
package com.galdavex.zyjszs.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavex.zyjszs.R;
import com.galdavex.zyjszs.ui.tools.BaseActivity;
import com.galdavex.zyjszs.ui.tools.MyApp;
import com.galdavex.zyjszs.utils.SpUtils;

public class GenderSelectActivty extends BaseActivity {

    private TextView jump;
    private LinearLayout girl_ll,boy_ll;

    @Override
    public void initView() {
        jump = findViewById(R.id.jump);
        girl_ll = findViewById(R.id.girl_ll);
        boy_ll = findViewById(R.id.boy_ll);
    }

    @Override
    public void initVar() {

    }

    @Override
    public void initAttr() {

    }

    @Override
    public void initAction() {
        jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMain("未知");
            }
        });
        girl_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMain("女");
            }
        });
        boy_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMain("男");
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
        return R.layout.activity_gender_select;
    }

    @Override
    public void reloadData() {

    }

    /**
     * The label is copied into MyApp.userInfoBean only when that bean exists. The SpUtils "Gender"
     * value is 1 whichever option was tapped, so it marks only that this screen was passed, not
     * the choice. finish removes this screen, so back from MainActivity does not return here.
     */
    private void toMain(String gender) {
        if (MyApp.userInfoBean != null) MyApp.userInfoBean.getData().setGender(gender);
        SpUtils.putInt(this,  "Gender",1);
        startActivity(new Intent(this,MainActivity.class).putExtra("gender",gender));
        finish();
    }
}
