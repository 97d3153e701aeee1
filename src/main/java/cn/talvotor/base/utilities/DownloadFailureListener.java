package cn.talvotor.base.utilities;

import cn.talvotor.base.views.ButtonDialogListener;
import cn.talvotor.shell.unicomcenter.R;

class DownloadFailureListener implements ButtonDialogListener{
	
	final DownloadHandler handler;
	private final String apkUrl;

	DownloadFailureListener(DownloadHandler downloadHandler,
			String apkUrl) {
		handler = downloadHandler;
		this.apkUrl = apkUrl;
	}

	@Override
	public void onSubmit() {
		
	}

	@Override
	public void onBack() {
		System.exit(0);
	}

	@Override
	public void onCancel() {
		ApkDownloader.callback.dismissDialog();
		ApkDownloader.download(apkUrl,ApkDownloader.context.getString(R.string.apk_name),ApkDownloader.context);
	}

	@Override
	public void onOk() {
		System.exit(0);
	}
}
