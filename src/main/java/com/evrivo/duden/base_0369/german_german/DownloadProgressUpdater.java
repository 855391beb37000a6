/*
 * Refreshes the streaming footer with the downloaded size and the total size, and sets the
 * progress bar's secondary progress to the share of all bytes fetched so far.
 */
package com.evrivo.duden.base_0369.german_german;

final class DownloadProgressUpdater implements Runnable {
  DownloadProgressUpdater(StreamingBase base, float totalFileSize) {
    this.base = base;
    this.total = totalFileSize;
  }

  @Override
  public void run() {
    base.footerText.setText(base.context.getString(R.string.streaming_software_footer_before) + ' ' + base.downloadedSize + ' ' +
        base.context.getString(R.string.streaming_software_footer_after) + ' ' + base.totalSize);
    // Example: 30 bytes finished plus 20 in progress out of 200 gives 0.25, which is shown as 25.
    float totalDownloadProgress = ((base.downloadedBytes + base.currentBytes) / total);
    base.progressBar.setSecondaryProgress((int) (100.0f * totalDownloadProgress));
  }

  private final StreamingBase base;
  private final float total;
}
