// Stand-in for CretinAutoUpdate (com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils): downloads the APK to the cache, then opens it.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AppUpdateUtils {

    private static AppUpdateUtils instance;
    private final Context context;

    private AppUpdateUtils(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new AppUpdateUtils(context.getApplicationContext());
    }

    public static AppUpdateUtils getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AppUpdateUtils.init(Context) was not called");
        }
        return instance;
    }

    /**
     * Downloads at once, with no prompt and no comparison against the installed version code,
     * which here only names the file; the library compares the codes and shows an update dialog
     * first.
     */
    public void checkUpdate(DownloadInfo info) {
        new Thread(() -> {
            File apk = new File(context.getExternalCacheDir(), "update_" + info.getProdVersionCode() + ".apk");
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(info.getApkUrl()).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (Exception e) {
                Log.e("AppUpdateUtils", "download failed: " + info.getApkUrl(), e);
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> install(apk));
        }, "apk-download").start();
    }

    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
