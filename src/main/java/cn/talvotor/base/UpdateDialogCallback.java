/*
 * Handles the update dialog's buttons using versionVo's force-update flag. OK only dismisses.
 * Cancel dismisses, then opens updateUrl in a viewer for an optional update, or downloads the APK
 * from versionVo's URL under the apk_name string for a forced one. Back exits the process only
 * when the update is forced, and Submit is ignored.
 */
package cn.talvotor.base;

import android.content.Intent;
import android.net.Uri;

import cn.talvotor.base.utilities.ApkUpdater;
import cn.talvotor.base.views.ButtonDialogListener;
import cn.talvotor.shell.unicomcenter.R;

class UpdateDialogCallback implements ButtonDialogListener {
	final AppsFragmentActivity activity;

	UpdateDialogCallback(AppsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOk() {
		activity.updateDialog.dismissDialog();
	}

	@Override
	public void onCancel() {
		if (!activity.versionVo.isForceUpdate()) {

			activity.updateDialog.dismissDialog();

			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse(activity.updateUrl));
			activity.startActivity(intent);
		} else {
			

			activity.updateDialog.dismissDialog();

			ApkUpdater.download(
					activity.versionVo.getUrl(),
					activity.getString(R.string.apk_name), activity);
		}

	}

	@Override
	public void onSubmit() {
	}

	@Override
	public void onBack() {
		if (activity.versionVo.isForceUpdate()) {
			System.exit(0);
		}
	}
}
