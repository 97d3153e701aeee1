/*
 * Turns download status messages into UI on the thread that owns this Handler. The value 2 updates
 * the progress text, 1 closes progress, makes the APK readable and opens the package installer,
 * and 0 shows a failure dialog with retry and quit buttons. It reads and writes ApkUpdater's
 * static progress dialog, counter, context and callback dialog.
 */
package cn.talvotor.base.utilities;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.shell.unicomcenter.R;

class DownloadHandler extends Handler {

	private final String apkUrl;

	DownloadHandler(String apkUrl) {
		this.apkUrl = apkUrl;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			// Shows "Downloaded N%"; ApkUpdater.progressDialog must already exist here, since this
			// case does no null check.
			ApkUpdater.progressDialog.setMessage("已下载  " + ApkUpdater.progress + "%");
			break;
		
		case 1:
			 if(ApkUpdater.progressDialog != null){
				 ApkUpdater.progressDialog.dismiss();
			 }
			
		      {
		       //Open the file
				ShellUtils.execCommand(new String[]{"chmod", "604",
					DownloadDirectory.apkFile.toString() });
				Uri data = Uri.fromFile(DownloadDirectory.apkFile);
				Intent intent = new Intent();
				// FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
				// Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(android.content.Intent.ACTION_VIEW);
				intent.setDataAndType(data, "application/vnd.android.package-archive");
				ApkUpdater.context.startActivity(intent);
		       }
		       break;
		       
		case 0:
			if(ApkUpdater.progressDialog != null){
				ApkUpdater.progressDialog.dismiss();
				// The counter is reset only when a progress dialog existed.
				ApkUpdater.progress = 0;
			}
			ApkUpdater.callback = new ButtonDialog(ApkUpdater.context,2);
				ApkUpdater.callback.show();
				ApkUpdater.callback.setMessage("下载失败");
				ApkUpdater.callback.setOkText(ApkUpdater.context.getString(R.string.quit_download));
				ApkUpdater.callback.setCancelText(R.string.upgrade_now);
				// The listener keeps apkUrl so a retry downloads the same file.
				ApkUpdater.callback.setListener(new DownloadFailureListener(this,apkUrl));
			break;
		default:
			break;
		}
	}
}
