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
			ApkDownloader.progressDialog.setMessage("已下载  " + ApkDownloader.progress + "%");
			break;
		
		case 1:
			 if(ApkDownloader.progressDialog != null){
				 ApkDownloader.progressDialog.dismiss();
			 }
			
		      {
		       //Open the file
				ShellUtils.execCommand(new String[]{"chmod", "604",
					AppPaths.apkFile.toString() });
				Uri data = Uri.fromFile(AppPaths.apkFile);
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(android.content.Intent.ACTION_VIEW);
				intent.setDataAndType(data, "application/vnd.android.package-archive");
				ApkDownloader.context.startActivity(intent);
		       }
		       break;
		       
		case 0:
			if(ApkDownloader.progressDialog != null){
				ApkDownloader.progressDialog.dismiss();
				ApkDownloader.progress = 0;
			}
			ApkDownloader.callback = new ButtonDialog(ApkDownloader.context,2);
				ApkDownloader.callback.show();
				ApkDownloader.callback.setMessage("下载失败");
				ApkDownloader.callback.setOkText(ApkDownloader.context.getString(R.string.quit_download));
				ApkDownloader.callback.setCancelText(R.string.upgrade_now);
				ApkDownloader.callback.setListener(new DownloadFailureListener(this,apkUrl));
			break;
		default:
			break;
		}
	}
}
