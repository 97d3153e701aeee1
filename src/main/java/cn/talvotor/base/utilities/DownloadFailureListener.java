/*
 * Handles the buttons of the download-failure dialog that DownloadHandler shows. The cancel button
 * closes the dialog and starts the download again with ApkUpdater's stored context; back and ok
 * end the process.
 */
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
		ApkUpdater.callback.dismissDialog();
		ApkUpdater.download(apkUrl,ApkUpdater.context.getString(R.string.apk_name),ApkUpdater.context);
	}

	@Override
	public void onOk() {
		System.exit(0);
	}
}
