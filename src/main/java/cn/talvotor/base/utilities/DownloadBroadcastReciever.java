/*
 * When a DownloadManager download completes, opens the finished file for installation, but only
 * for download ids recorded in the "UpdateIds" preferences. The id is removed from that
 * pipe-separated list and saved before the download is queried, so each recorded id is handled
 * once. The row's local_uri is opened as an Android package archive. When local_uri is empty, the
 * original uri is opened instead with a plain view intent.
 */
package cn.talvotor.base.utilities;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 自动安装系统下载文件的广播接收器
 */
public class DownloadBroadcastReciever extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    String action = intent.getAction();
    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
      long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
      // 0 is the fallback for a missing extra, so it stands for "no id sent".
      if (downloadId == 0) {
        return;
      }
      SharedPreferences pre = context.getSharedPreferences("UpdateIds", Context.MODE_PRIVATE);
      String ids = pre.getString("ids", "");
      // Split drops the trailing empty piece, so "12|34|" yields exactly "12" and "34", and an
      // empty string yields one empty piece that matches no id.
      String[] idslist = ids.split("\\|");
      boolean isExist = false;
      for (int i = 0; i < idslist.length; i++) {
        if (idslist[i].equals(String.valueOf(downloadId))) {
          // Prefixing "|" lets the first entry match the same pattern. For example, removing 34
          // from "12|34|" turns "|12|34|" into "|12|", and substring(1) leaves "12|".
          ids = ("|" + ids).replace("|" + idslist[i] + "|", "|").substring(1);
          isExist = true;
          break;
        }
      }
      // Completions of downloads not in the recorded list are ignored.
      if (!isExist)
        return;
      pre.edit().putString("ids", ids).commit();
      DownloadManager.Query query = new DownloadManager.Query();
      query.setFilterById(downloadId);
      Cursor c = null;
      try {
        c = dm.query(query);
        // When the query returns no row, nothing is launched.
        if (c != null && c.moveToFirst()) {
          String uri = c.getString(c.getColumnIndex("local_uri"));
          if (TextUtils.isEmpty(uri)) {
            uri = c.getString(c.getColumnIndex("uri"));
            Intent downloadIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // Starting an activity from a receiver's context needs NEW_TASK because there is no
            // calling activity task.
            downloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(downloadIntent);
            return;
          }
          Intent downloadIntent = new Intent(Intent.ACTION_VIEW);
          downloadIntent.setDataAndType(Uri.parse(uri), "application/vnd.android.package-archive");
          downloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(downloadIntent);
        }
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        if (c != null) {
          c.close();
        }
      }
    }
  }

}
