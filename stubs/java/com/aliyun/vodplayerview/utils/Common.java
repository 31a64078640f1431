// Stand-in for the Aliyun player demo UI's Common (never published): copies an assets folder into the app's
// external files folder of the given name, then tells the callback how it went.
package com.aliyun.vodplayerview.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Common {
    private static Common instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FileOperateCallback callback;
    private String failure;
    private boolean done;

    private Common(Context context) {
        this.context = context;
    }

    public static synchronized Common getInstance(Context context) {
        if (instance == null) instance = new Common(context.getApplicationContext());
        return instance;
    }

    // The copy runs on the next turn of the main looper, so a callback set right after this call hears the result.
    public Common copyAssetsToSD(final String srcPath, final String sdPath) {
        done = false;
        failure = null;
        handler.post(() -> {
            File target = context.getExternalFilesDir(sdPath);
            if (target == null) {
                failure = "no external files folder";
            } else {
                try {
                    copyInto(context.getAssets(), srcPath, target);
                } catch (IOException e) {
                    failure = e.getMessage() == null ? e.toString() : e.getMessage();
                }
            }
            done = true;
            report();
        });
        return this;
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
        if (done) report();
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        callback = null;
    }

    private void report() {
        FileOperateCallback cb = callback;
        if (cb == null) return;
        callback = null;
        if (failure == null) cb.onSuccess();
        else cb.onFailed(failure);
    }

    // Copies the asset file at path into dir, or the contents of the asset folder at path into dir.
    private static void copyInto(AssetManager assets, String path, File dir) throws IOException {
        String[] children = assets.list(path);
        if (children == null || children.length == 0) {
            InputStream in;
            try {
                in = assets.open(path);
            } catch (FileNotFoundException missingOrEmptyFolder) {
                return;
            }
            File file = new File(dir, path.substring(path.lastIndexOf('/') + 1));
            try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = input.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            return;
        }
        for (String child : children) {
            String childPath = path + "/" + child;
            String[] grandChildren = assets.list(childPath);
            if (grandChildren != null && grandChildren.length > 0) {
                File sub = new File(dir, child);
                if (!sub.isDirectory() && !sub.mkdirs()) throw new IOException("cannot create " + sub);
                copyInto(assets, childPath, sub);
            } else {
                copyInto(assets, childPath, dir);
            }
        }
    }

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }
}
