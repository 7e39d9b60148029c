/*
 * Copies the message to the system clipboard as plain text under the fixed label "label", then
 * shows a toast naming what was copied.
 */
package com.galdavex.zyjszs.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {
    public static void clip(Context context, String message, String name) {
        ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("label", message);
        mClipboardManager.setPrimaryClip(mClipData);
        ToastUtil.showMessage(name + "已复制至粘贴板");
    }
}
