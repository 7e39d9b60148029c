/*
 * Builds a two-button prompt in code and routes each way of closing it to one listener method. The
 * listener may be set after construction, because every path reads the field only when it fires.
 */
package com.galdavex.zyjszs.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A prompt with a message and two buttons: the sure button calls sure(), the second calls look(),
 * and cancelling the dialog calls close().
 */
public class SearchTipDialog extends Dialog {

    private TipListener tipListener;

    public SearchTipDialog(Context context, String title, String msg, String sureText, String cancelText) {
        super(context);
        setTitle(title);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(context);
        message.setText(msg);
        layout.addView(message);
        // The boolean fixes each button's role: the first button made here calls sure and the
        // second calls look.
        layout.addView(button(context, sureText, true));
        layout.addView(button(context, cancelText, false));
        setContentView(layout);
        // Fires on a back press or a touch outside the dialog, not on the buttons, because dismiss
        // does not count as cancel.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (tipListener != null) tipListener.close();
            }
        });
    }

    private Button button(Context context, String text, boolean sure) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the dialog even when no listener is set.
                dismiss();
                if (tipListener == null) return;
                if (sure) tipListener.sure();
                else tipListener.look();
            }
        });
        return button;
    }

    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    public interface TipListener {
        void sure();

        void close();

        void look();
    }
}
