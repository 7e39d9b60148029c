/*
 * Builds the privacy policy dialog in code: a vertical layout whose scrolling text fills the space
 * left above a single agree button.
 */
package com.galdavex.zyjszs.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows the privacy policy with an agree button that closes it.
 */
public class AgreementDialog extends Dialog {

    public AgreementDialog(Context context, String privacyPolicy) {
        super(context);
        setTitle("隐私政策");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        TextView text = new TextView(context);
        text.setText(privacyPolicy);
        scrollView.addView(text);
        // A height of 0 with weight 1 lets the scroll view take whatever the button leaves, so a
        // long policy scrolls instead of pushing the button off screen.
        layout.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button agree = new Button(context);
        agree.setText("同意");
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing only dismisses the dialog; no choice is recorded or reported.
                dismiss();
            }
        });
        layout.addView(agree);
        setContentView(layout);
    }
}
