/*
 * Chooses where a downloaded APK goes and creates the directory and file if they are missing. On
 * mounted external storage it uses a fixed folder under the storage root; otherwise it uses the
 * app's internal files directory after running chmod on it. The directory and the file, named
 * fileName plus ".apk", are kept in the public static fields, and the directory is returned.
 */
package cn.talvotor.base.utilities;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class DownloadDirectory {
	
	public static File downloadDir=null;
	public static File apkFile=null;
	private static String folderName="/netmeeting/";

	/**
	        * 创建下载目录
	        * @param fileName
	     * @param context 
	        * @return
	        */
 	public static File prepareDownloadDir(String fileName, Context context) {
	    String state = android.os.Environment.getExternalStorageState();   
	    if (state.equals(android.os.Environment.MEDIA_MOUNTED)) { 
	      //我们设定目录为根目录  
	     downloadDir= new File(android.os.Environment.getExternalStorageDirectory() + folderName); 
	     // The file is created empty here, so later writers overwrite an existing path rather than
	     // create one.
	     apkFile= new File(downloadDir+"/"+fileName+".apk");
	      if(!downloadDir.exists()){   
	        downloadDir.mkdirs();
	      }  
	      if(!apkFile.exists()){
	    	  try {
				apkFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
	      }
	    } else{
	    	// Octal mode 705 gives the owner full access, the group none, and others read and
	    	// execute, applied to the internal files directory.
	    	ShellUtils.execCommand(new String[]{"chmod","705",context.getFilesDir().toString()});
	    	downloadDir= new File(context.getFilesDir().toString());	    
	    	apkFile= new File(downloadDir+"/"+fileName+".apk");
	    	if(!downloadDir.exists()){   
		        downloadDir.mkdirs();
		      }  
		    if(!apkFile.exists()){
		    	try {
					apkFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				} 
		    }
	    }
	    return downloadDir;
	}


}
