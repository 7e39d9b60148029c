/*
 * Downloads an APK through the system DownloadManager and hands it to the package installer when
 * it completes. startDownLoad enqueues the file, registers a completion receiver that matches on
 * the stored download id, and starts a polling loop that updates the progress bar once a second.
 * The receiver, the poller and the installer share the downloadId and downloadManager fields, so
 * startDownLoad must run before either callback fires.
 */
package com.galdavex.zyjszs.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.widget.ProgressBar;

import com.galdavex.zyjszs.bean.SystemUpdataBean;

public class DownloadAppUtils {
    DownloadManager downloadManager;
    Activity context;
    private ProgressBar progressBar;

    /**
     * Each pass queries the single row for this id; its status decides whether to reschedule, and
     * progress is written only while that status is running.
     */
    private void startProgressPolling(final long downloadId) {
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = downloadManager.query(query);
                // Starts as true so that a missing row, meaning the download was removed, also
                // ends the loop.
                boolean finished = true;
                if (cursor != null && cursor.moveToFirst()) {
                    int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    finished = cursor.getInt(statusIndex) == DownloadManager.STATUS_SUCCESSFUL || cursor.getInt(statusIndex) == DownloadManager.STATUS_FAILED;
                    if (cursor.getInt(statusIndex) == DownloadManager.STATUS_RUNNING) {
                        int downloadedIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                        int totalSizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                        long downloaded = cursor.getInt(downloadedIndex);
                        long totalSize = cursor.getInt(totalSizeIndex);
                        // Whole-percent progress; for example 512000 of 2048000 bytes gives
                        // 51200000 / 2048000 = 25.
                        int progress = (int) (downloaded * 100 / totalSize);
                        progressBar.setProgress(progress);
                    }
                }
                if (cursor != null) cursor.close();
                // 每秒查询一次进度, until the download is over or gone
                if (!finished) handler.postDelayed(this, 1000);
            }
        });
    }

    public DownloadAppUtils(Activity context) {
        this.context = context;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private long downloadId;

    /**
     * The bar must be stored before polling starts, since each polling pass writes to it.
     */
    public void startDownLoad(SystemUpdataBean systemUpdataBean, ProgressBar progressBar) {
        this.progressBar = progressBar;
        downloadId = down(systemUpdataBean.getData().getVersionUrl());

        // 注册下载完成广播接收器
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // The completion broadcast covers every download on the device, so only a matching
                // id unregisters the receiver and launches the installer.
                if (id == downloadId) {
                    DownloadAppUtils.this.context.unregisterReceiver(this);
                    ToastUtil.showMessage("下载完成");
                    startInstall(downloadManager.getUriForDownloadedFile(downloadId));
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // 启动进度条轮询
        startProgressPolling(downloadId);
    }

    /**
     * Saves to the app's external Downloads folder under the fixed name file.apk and returns the
     * new download id, or 0 when the URL is null.
     */
    private long down(String downloadUrl) {
        if (downloadUrl != null) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "file.apk");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            return downloadManager.enqueue(request);
        }
        return 0;
    }

    private void startInstall(Uri downUri) {
        Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        install.setDataAndType(downUri, "application/vnd.android.package-archive");
        // The new-task flag allows starting from this context, and the read grant lets the
        // installer open the file's URI; a failure to start is only printed.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(install);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
