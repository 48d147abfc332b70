/*
 * Process-wide helper holding the Context and screen size captured by init, plus connectivity
 * checks, toasts, one progress dialog, Volley retry settings and file writes into an
 * external-storage folder named by the header string resource. init must run before any file
 * method, since each reads context for the folder name, and before the screen size getters, which
 * return 0 until then. saveFile and saveVideo refuse any name whose canonical path leaves that
 * folder.
 */
package com.mn.lovestatus.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.mn.lovestatus.model.MediaItem;
import com.mn.sadstatus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class AppUtils {

    private static AppUtils instance = null;
    /**
     * Set by init and kept for the life of the singleton; all folder paths are built from its
     * resources.
     */
    private Context context = null;
    /**
     * Only the most recent dialog is tracked, so after two showProgress calls dismissProgress
     * closes just the second.
     */
    private ProgressDialog progressDialog;
    private int screenHeight, screenWidth;

    private AppUtils() {
    }

    public static AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    /* Checks if external storage is available for read and write */
    private static boolean isExternalStorageMounted() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        return false;
    }

    /* Checks if external storage is available to at least read */
    private static boolean isExternalStorageReadOnly() {
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState())) {
            return true;
        }
        return false;
    }

    public File getAppDirectory() {
        String root = Environment.getExternalStorageDirectory().toString();
        File folder = new File(root + File.separator + context.getResources().getString(R.string.header));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public File getAppFile(String fileName) {
        String root = Environment.getExternalStorageDirectory().toString();
        File folder = new File(root + File.separator + context.getResources().getString(R.string.header));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, fileName);
    }

    public void init(Context context) {
        this.context = context;
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public boolean fileExists(String fileName) {
        // Both checks read the same storage state, so this returns early only when it is mounted
        // read-only; other unmounted states go on to the file lookup.
        if (!isExternalStorageMounted() && isExternalStorageReadOnly()) {
            return false;
        }
        String root = Environment.getExternalStorageDirectory().toString();
        File folder = new File(root + File.separator + context.getResources().getString(R.string.header));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        return file.exists();
    }

    public boolean isNetworkAvailable(Context context, boolean showToast) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // An active network must be both connected and available; the toast shows only when it is
        // not and showToast is true.
        boolean connected = networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
        if (!connected && showToast) {
            showToast(context, context.getString(R.string.internet_error));
        }
        return connected;
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A new dialog is made on each call; setCancelable(false) means back presses and outside taps
     * leave it open until dismissProgress.
     */
    public final void showProgress(Context context, String progressText) {
        progressDialog = new ProgressDialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage(progressText);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }

    public void logError(Exception ex) {
    }

    public void logMessage(String tag, String message) {
    }

    /**
     * ArrayList.remove calls equals on each title-only probe, and MediaItem.equals matches titles
     * ignoring case, so each sample title removes its first matching entry, at most one per title.
     */
    public void removeSampleTitles(ArrayList<Object> items) {
        if (items.size() > 0) {
            ArrayList<String> sampleTitles = getSampleTitles();
            for (String title : sampleTitles) {
                MediaItem item = new MediaItem();
                item.setTitle(title);
                items.remove(item);
            }
        }
    }

    public ArrayList<String> getSampleTitles() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("Chura Liya Hai Tumne");
        arrayList.add("Humain Tum Se Pyar Kitna");
        return arrayList;
    }

    /**
     * An existing file of the same name is overwritten, since FileOutputStream truncates by
     * default.
     */
    public void saveFile(byte[] data, String fileName) throws IOException {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File folder = new File(root + File.separator + context.getResources().getString(R.string.header));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        try {
            // The check runs before the stream opens, so a rejected name leaves no file behind.
            requireInsideFolder(folder, file);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(data);
                fos.flush();
            }
        } catch (Exception e) {
            AppUtils.getInstance().logError(e);
            // Rethrown so the NetworkManager download listener can report onError and skip
            // onResponse.
            throw e;
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links, so a name like "../x.mp4" fails; the added
     * separator stops a sibling folder whose name starts with the same letters from passing.
     */
    private static void requireInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("File is outside the app directory: " + file.getName());
        }
    }

    public void saveVideo(byte[] data, String fileName, String title) throws IOException {
        // The fileName argument is replaced by title plus .mp4, so the URL-derived name never
        // reaches the disk.
        fileName = title + ".mp4";
        String root = Environment.getExternalStorageDirectory().toString();
        File folder = new File(root + File.separator + context.getResources().getString(R.string.header));
        folder.mkdirs();
        File file = new File(folder, fileName);
        try {
            requireInsideFolder(folder, file);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(data);
                fos.flush();
            }
        } catch (Exception e) {
            AppUtils.getInstance().logError(e);
            throw e;
        }
    }

    public final void setRetryPolicy(Request request) {
        //Manage Timeouts
        DefaultRetryPolicy mRetryPolicy = new DefaultRetryPolicy(100000, 1, 1f);
        request.setRetryPolicy(mRetryPolicy);
    }
}
