/*
 * Downloads up to six files in index order, skipping the indexes listed in skipIndexes, and
 * repeats the whole pass up to three times with a three-second pause between passes. The first
 * exception ends the current pass. A cancel reports status 0, a clean pass reports status 1 with
 * NO_ERROR, and three failed passes clean up and report status 2 with the last exception's
 * message.
 */
package com.evrivo.duden.base_0369.german_german;

import android.util.Log;

import java.util.ArrayList;

final class DownloadRetryTask implements Runnable {
  DownloadRetryTask(StreamingBase base, long offset, ArrayList skipIndexes, String[] urls, String[] fileNames, long fileSize, int mode) {
    this.base=base;
    this.offset=offset;
    this.skipIndexes=skipIndexes;
    this.fileNames=fileNames;
    this.fileSize=fileSize;
    this.mode=mode;
    this.urls=urls;
  }

  @Override
  public void run() {
    // Seeds the shared byte counter with offset, so progress also counts bytes from before this
    // task ran.
    base.downloadedBytes = offset;
    int attemptCount = 0;
    int maxRetryCount = 3;
    Exception throwable;
    while (true) {
      attemptCount++;
      throwable = null;
      // Each pass starts again at index 0, so downloadFile is called again for files that already
      // succeeded unless their index is in skipIndexes.
      for (int i = 0; i < 6; i++) {
        try {
          // A cancel leaves the pass with no error recorded, and the check after the loop then
          // reports status 0.
          if(base.cancelled)
            break;
          if(!skipIndexes.contains(i))
              base.downloadFile(urls[i], "/" + fileNames[i] + ".tmp", fileSize, mode,
                  fileNames[i]);
          throwable=null;
        } catch (Exception e) {
          throwable = e;
          Log.e(getClass().getName(), "Unable to initialize the download for fileUrl="+urls[i],
              throwable);
          // The first failure ends this pass; the remaining indexes wait for the next attempt.
          break;
        }
      }

      if (base.cancelled) {
        StreamingBase.reportStatus(0, "");
        return;
      }
      if(!base.cancelled && throwable==null){
        StreamingBase.reportStatus(1, "NO_ERROR");
        return;
      }

      // Example: failures on passes 1 and 2 each sleep and retry, while a failure on pass 3 leaves
      // the loop.
      if (!base.cancelled && attemptCount >= maxRetryCount) {
        break;
      }
      try {
        Thread.sleep(DOWNLOAD_RETRY_INTERVAL);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    // Reached only after the third failed pass; cleanup runs before the failure status is
    // reported.
    base.cleanupDownload();
    int status = 2;
    String msg = null;
    if (throwable != null) {
      msg = throwable.getMessage();
    }
    StreamingBase.reportStatus(status, msg);

  }

    private final StreamingBase base;
    private final long offset;
    private final ArrayList skipIndexes;
    private final String[] fileNames;
    private final long fileSize;
    private final int mode;
    private final String[] urls;
    private static final long DOWNLOAD_RETRY_INTERVAL = 3000;
}
