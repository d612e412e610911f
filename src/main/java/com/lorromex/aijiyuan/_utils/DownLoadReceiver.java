/*
 * Receiver bound to one DownloadManager id: on a completion broadcast for that id it looks up the
 * downloaded file's URI and starts the package installer on it; broadcasts for other ids, or with
 * no file available, are ignored.
 */
package com.lorromex.aijiyuan._utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 下载完成后打开安装界面
 */
public class DownLoadReceiver extends BroadcastReceiver {
    private final Context context;
    private final DownloadManager manager;
    private final long downloadID;

    public DownLoadReceiver(Context context, DownloadManager manager, long downloadID) {
        this.context = context;
        this.manager = manager;
        this.downloadID = downloadID;
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        // Defaulting to -1 means a broadcast without the extra never matches a real download id.
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadID) {
            return;
        }
        Uri uri = manager.getUriForDownloadedFile(downloadID);
        if (uri == null) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the stored context may not be an activity; the read grant
        // lets the installer open the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }
}
