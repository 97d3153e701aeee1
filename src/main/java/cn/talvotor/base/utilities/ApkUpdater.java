/*
 * Downloads an APK over HttpURLConnection while a non-cancelable progress dialog is shown.
 * download() stores the context, prepares the target location through DownloadDirectory, starts
 * the background thread through startDownload and only then builds and shows the dialog.
 * transferToFile streams the response body to a path and reports progress in 5-percent steps
 * through the static progress field plus message 2 on the given Handler. All state is static, so a
 * second download() replaces the context, file and dialog of the first.
 */
package cn.talvotor.base.utilities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.talvotor.base.views.ButtonDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkUpdater {
	
	static ProgressDialog progressDialog;
	
	static File downloadFile;
	
	static ButtonDialog callback;

	static Context context = null;
	
	/**
	 * Percentage written by transferToFile and placed in the dialog text.
	 */
	static int progress = 0;
	
	
	public ApkUpdater() {

	}

	private static void startDownload(String downloadUrl) {
		DownloadHandler downloadHandler = new DownloadHandler(downloadUrl);
		Message msg = new Message();
		Thread downloadhread = new Thread(new DownloadRunnable(
		                msg, downloadHandler, downloadUrl));
        downloadhread.start();
	}
	
	public static void download(final String downloadUrl, final String versionName,
			final Context contextobj) {
		context = contextobj;
		// Receives the directory, not the apk file; DownloadDirectory.apkFile holds the file path
		// itself.
		downloadFile = DownloadDirectory.prepareDownloadDir(versionName,context);
		startDownload(downloadUrl);
		progressDialog = new ProgressDialog(contextobj);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("已下载  " + progress + "%");
		progressDialog.show();
	}

	static long transferToFile(String url, String path, Handler progressImpl) {
		try {
			URL url2 = new URL(url);
			HttpURLConnection urlConnection = (HttpURLConnection) url2.openConnection();
			// Identity encoding keeps the body uncompressed, so the content length matches the
			// bytes read, and the percentage below depends on that.
			urlConnection.setRequestProperty("Accept-Encoding", "identity");
			urlConnection.setConnectTimeout(10000);
			urlConnection.setReadTimeout(10000);
			urlConnection.connect();
			int contentLength = urlConnection.getContentLength();
			int responseCode = urlConnection.getResponseCode();
			// Only 404 is rejected here; other error codes reach getInputStream, which throws for
			// error responses.
			if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
				throw new Exception("fail!");
			}
			InputStream in = urlConnection.getInputStream();
			OutputStream out = new FileOutputStream(path, false);
			int totalSize = 0;
			byte[] buf = new byte[1024];
			int len = 0;
			int postPercent = 0;
			len = in.read(buf);
			for (; len != -1;) {
				out.write(buf, 0, len);
				totalSize += len;
				// The first chunk always reports 5, and after that one step of 5 is taken when the
				// true percentage is at least 5 above the last report. Example with a content
				// length of 100000: the first 1024 bytes report 5, 10 is reported once 10000 bytes
				// are in, 15 once 15000 are in, and so on. At most one step is taken per chunk.
				if (postPercent == 0 || totalSize * 100 / contentLength - 5 >= postPercent) {
					postPercent += 5;
					progress = postPercent;
					progressImpl.sendEmptyMessage(2);
				}
				len = in.read(buf);
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			in.close();
			out.close();
			return totalSize;
		} catch (Throwable e) {
			// Every failure, including checked IOExceptions, leaves through rethrowUnchecked, so
			// callers receive the original exception without a throws clause.
			throw ApkUpdater.<RuntimeException>rethrowUnchecked(e);
		}
	}

	// Rethrows any throwable without declaring checked exceptions
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
