/*
 * Resolves cache folders on external storage or under the app's data directory, and wipes them
 * when a recorded size is missing or too large. The size is read from and reset in
 * SharedPreferences through SharedPrefsUtil. Deletion recurses through deleteFile. A single
 * instance is handed out by getInstance.
 */
package cn.talvotor.base.utilities;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * <p>文件处理类</p>
 *
 */
public class FileCacheManager {

    private static FileCacheManager instance = null;

    private FileCacheManager() {
    }

    public static FileCacheManager getInstance() {
        // Locks on an interned string literal so concurrent first callers create only one
        // instance.
        synchronized ("AppsDeviceUtil") {
            if (instance == null) {
                instance = new FileCacheManager();
            }
            return instance;
        }

    }

    /**
     * 获取图片缓冲区地址
     *
     * @param childFolder 子文件夹地址
     * @return 图片缓冲区最终地址
     */
    private String getCachePath(Context context, String childFolder) {
        String cachePath;
        if (isExternalStorageMounted()) {
            // With storage mounted, childFolder "a.b/img" becomes "<external root>/a.b/img".
            cachePath = new StringBuilder(String.valueOf(Environment
                    .getExternalStorageDirectory().getPath())).append("/")
                    .append(childFolder).toString();
        } else {
            // Without external storage the path is built from the package name, e.g.
            // "data/data/a.b/a.b/img".
            cachePath = "data/data/" + context.getPackageName() + "/"
                    + childFolder;
        }
        File cacheFile = new File(cachePath);
        // mkdir only works when the parent exists; mkdirs is the fallback that also creates
        // missing parents.
        if (!(cacheFile.exists() || cacheFile.mkdir())) {
            cacheFile.mkdirs();
        }
        return cachePath;
    }

    /**
     * 检查外部存储是否可读
     *
     * @return true,false
     */
    private boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 验证缓冲区容量
     *
     * @param cacheName 配置文件名称
     * @param folder    缓冲区子文件夹
     * @param size      存储区大小
     */
    public void checkCacheSpaceLimit(Context context, String cacheName,
                                     String folder, float size) {
        // Type 3 reads a float; the default -1 means no size has been recorded under this
        // preference file.
        float total = (Float) SharedPrefsUtil.getPreference(context, cacheName,
                "LocalCachedImageSize", (float) -1, 3);
        DebugLog.log("checkCacheSpaceLimit", total + " |");
        // A missing or reset size clears the folder. The size is written back as -1, so the next
        // call takes this branch again unless something records a size in between.
        if (total <= -1) {
            String cachePath = getCachePath(context,
                    context.getPackageName() + "/" + folder);
            File cacheFile = new File(cachePath);
            if (cacheFile.exists()) {
                // deleteSelf true with deleteEmpDir false removes every file but keeps the
                // directory tree.
                deleteFile(cachePath, true, false);
            }
            cacheFile.mkdirs();
            SharedPrefsUtil.putPreference(context, cacheName, "LocalCachedImageSize", (float) -1,
                    3, true);
            DebugLog.log("== -1", "删除缓冲区");
        } else if (total > size) {
            String cachePath = getCachePath(context,
                    context.getPackageName() + "/" + folder);
            File cacheFile = new File(cachePath);
            if (cacheFile.exists()) {
                deleteFile(cachePath, true, false);
            }
            cacheFile.mkdirs();
            SharedPrefsUtil.putPreference(context, cacheName, "LocalCachedImageSize", (float) -1,
                    3, true);
            DebugLog.log(">> " + size, "删除缓冲区");

        }
    }

    /**
     * 删除指定文件
     *
     * @param path         文件地址
     * @param deleteSelf   是否删除当前文件
     * @param deleteEmpDir 是否删除空目录
     */
    public void deleteFile(final String path, boolean deleteSelf,
                           boolean deleteEmpDir) {
        // Empty paths, as judged by AppUtils2.isEmpty, are skipped entirely.
        if (!AppUtils2.isEmpty(path)) {
            File target = new File(path);
            if (target.isDirectory()) {
                File[] files = target.listFiles();
                // Children are always visited with deleteSelf true, so the flag only governs the
                // top path.
                for (int i = 0; files != null && i < files.length; i++) {
                    deleteFile(files[i].getAbsolutePath(), true, deleteEmpDir);
                }
            }
            if (deleteSelf) {
                if (!target.isDirectory()) {
                    DebugLog.log("delete", target.getAbsolutePath() + " |");
                    target.delete();
                } else {
                    // A directory goes only when it is empty after its children were processed and
                    // empty directories are allowed to go.
                    if (target.listFiles().length == 0 && deleteEmpDir) {
                        target.delete();
                    }
                }
            }
        }
    }
}
