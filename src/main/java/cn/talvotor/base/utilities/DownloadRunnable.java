/*
 * Performs one download and reports the outcome through the given Handler. It sends 0 when
 * ApkUpdater has no download file or any exception is thrown, and 1 when the transfer returns a
 * positive size.
 */
package cn.talvotor.base.utilities;

import android.os.Handler;
import android.os.Message;

class DownloadRunnable implements Runnable {
	private final Message message;
	private final Handler handler;
	private final String apkUrl;

    DownloadRunnable(Message message, Handler handler, String apkUrl) {
        this.message = message;
        this.handler = handler;
        this.apkUrl = apkUrl;
    }
    
	@Override
	public void run() {
		try {
		 	 // Download file.
		     if(ApkUpdater.downloadFile == null){
		    	 message.what = 0;
		    	 handler.sendMessage(message);
		     }else{
		    	 // The handler is passed in so the transfer can post to it; a size of 0 or less
		    	 // sends no message at all.
		    	 long fileSize = ApkUpdater.transferToFile(apkUrl, DownloadDirectory.apkFile.toString(), handler);
			     if (fileSize > 0) {
			    	 message.what = 1;
			    	 handler.sendMessage(message);
			     }
		     }
		} catch (Exception e) {
			e.printStackTrace();
			message.what = 0;
			handler.sendMessage(message);
		}
	}
 }
