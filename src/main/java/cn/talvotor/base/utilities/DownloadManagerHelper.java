/*
 * Queues an APK download with the system DownloadManager and records its id for
 * DownloadBroadcastReciever. One lazily created instance keeps the context from the first
 * getInstance call. release() clears both, so the next getInstance builds a fresh instance with
 * the new context.
 */
package cn.talvotor.base.utilities;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 下载管理器，同一进程只可有一个实例
 */
public class DownloadManagerHelper {
  private Context context;
  private static DownloadManagerHelper instance = null;

  /**
   * While an instance exists, later calls return it and their context argument is ignored.
   */
  public static DownloadManagerHelper getInstance(Context context) {
    if (instance == null) {
      instance = new DownloadManagerHelper(context);
    }
    return instance;
  }

  private DownloadManagerHelper(Context context) {
    this.context = context;
  }

  private boolean ensureDirectory(String gpApk) {
    File file = Environment.getExternalStoragePublicDirectory(gpApk);
    if (file.exists() && file.isDirectory()) {
      return true;
    }
    return file.mkdirs();
  }

  public void release() {
    instance = null;
    context = null;
  }

  /**
   * 使用系统的下载服务下载文件
   */
  public void downloadApk(String fileUrl) {
    // A null or empty URL queues nothing.
    if (TextUtils.isEmpty(fileUrl)) {
      return;
    }
    Uri fileUri = Uri.parse(fileUrl);
    // Deletes an older copy at this path before queuing; the file name is the last segment of the
    // URL path.
    File file = new File(BitmapCache.getInstance().getDirectory(context) + context.getPackageName() + "/" + "unicomCenter/" + fileUri.getLastPathSegment());
    if(file.exists()){
      file.delete();
    }
    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl));
    request.setShowRunningNotification(true);
    request.setVisibleInDownloadsUi(true);
    request.setTitle(fileUri.getLastPathSegment());
    // The target is the unicomCenter folder at the public external storage root, named after the
    // URL's last path segment.
    if (ensureDirectory("unicomCenter/")) {
      request.setDestinationInExternalPublicDir("", "unicomCenter/" + fileUri.getLastPathSegment());
    } else {
      request.setDestinationInExternalPublicDir("", "unicomCenter/" + fileUri.getLastPathSegment());
    }
    long id = downloadManager.enqueue(request);
    SharedPreferences pre = context.getSharedPreferences("UpdateIds", Context.MODE_PRIVATE);
    String ids = pre.getString("ids", "");
    // Each id gets a trailing separator, so stored "12|" plus new id 34 becomes "12|34|", the form
    // the receiver splits and edits.
    ids += String.valueOf(id) + "|";
    pre.edit().putString("ids", ids).commit();
  }
}
