package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches the base's files over HTTP into Utils.getBaseDir (each as name.tmp, renamed when whole)
 * for DownloadRetryTask, shows the progress in LoadBase's footer and bar, and reports the end to
 * LoadBaseMessageHandler: 0 cancelled, 1 done, 2 failed (data "Error"), 3 installed.
 */
final class StreamingBase {
    /** MODE_KEEP: a file fetched whole before in this download is not fetched again (retries). */
    static final int MODE_KEEP = 1;
    private static final int TIMEOUT = 15000;
    private static Handler statusHandler;

    final Context context;
    final TextView footerText;
    final ProgressBar progressBar;
    private final Button cancelButton;
    private final File dir;
    private final Handler ui = new Handler(Looper.getMainLooper());
    private final ArrayList<File> fetched = new ArrayList<File>();
    private long lastUpdate;
    volatile boolean cancelled;
    /** The files finished, and the one being fetched. */
    volatile long downloadedBytes, currentBytes;
    /** Shown in the footer. */
    volatile String downloadedSize = "", totalSize = "";

    /** Made on the main thread, with LoadBase's progress views. */
    StreamingBase(Activity activity) {
        context = activity;
        footerText = (TextView) activity.findViewById(R.id.loadbase_footer);
        progressBar = (ProgressBar) activity.findViewById(R.id.loadbase_progress);
        cancelButton = (Button) activity.findViewById(R.id.loadbase_cancel);
        cancelButton.setOnClickListener(new StreamingClickListener(this));
        cancelButton.setEnabled(true);
        progressBar.setMax(100);
        progressBar.setSecondaryProgress(0);
        footerText.setText("");
        dir = Utils.getBaseDir(activity);
        statusHandler = new LoadBaseMessageHandler();
    }

    static void reportStatus(int status, String message) {
        if (statusHandler == null) return;
        Message msg = statusHandler.obtainMessage(status);
        msg.getData().putString("Error", message);
        msg.sendToTarget();
    }

    /** Cancel: the download stops after the block being read. */
    final void handleButtonClick() {
        cancelled = true;
        cancelButton.setEnabled(false);
    }

    /** fileSize: the size of the whole download, for the progress. */
    final void downloadFile(String url, String tmpName, long fileSize, int mode, String fileName) throws IOException {
        File target = new File(dir, fileName);
        if (mode == MODE_KEEP && fetched.contains(target)) return;
        File tmp = new File(dir, tmpName);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        currentBytes = 0;
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + code + ": " + fileName);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buffer = new byte[8192];
                for (int n; !cancelled && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    currentBytes += n;
                    showProgress(fileSize, false);
                }
            } finally {
                out.close();
                in.close();
            }
            if (cancelled) {
                tmp.delete();
                return;
            }
            if (!tmp.renameTo(target)) throw new IOException("cannot write " + target);
            fetched.add(target);
            downloadedBytes += currentBytes;
        } finally {
            currentBytes = 0;
            connection.disconnect();
        }
        showProgress(fileSize, true);
    }

    private void showProgress(long fileSize, boolean now) {
        long time = SystemClock.uptimeMillis();
        if (!now && time - lastUpdate < 200) return;
        lastUpdate = time;
        downloadedSize = Formatter.formatFileSize(context, downloadedBytes + currentBytes);
        totalSize = Formatter.formatFileSize(context, fileSize);
        ui.post(new DownloadProgressUpdater(this, Math.max(1, fileSize)));
    }

    /** After a failed or cancelled download: no partial file and no part of the new base stays. */
    final void cleanupDownload() {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].getName().endsWith(".tmp")) files[i].delete();
        }
        for (File file : fetched) file.delete();
        fetched.clear();
        downloadedBytes = currentBytes = 0;
    }
}
