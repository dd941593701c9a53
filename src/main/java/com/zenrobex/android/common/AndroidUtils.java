/*
 * Static Android helpers for bitmap sampling and cropping, EXIF GPS reading, cache and database
 * directory lookup, relative-time text, preference-backed timestamps, WebView proxy setup, MD5
 * checks, and network, keyboard and IME checks. The bitmap helpers decode in two passes: they read
 * the image bounds first, then pick a sample size from them. The class keeps shared state: a
 * lazily created executor and main-thread Handler, a Time instance used under the class lock, and
 * shared formatters. Some calls work in pairs: saveTimestamp feeds isCacheExpired, and
 * writeNullableDouble must match readNullableDouble in order.
 */
package com.zenrobex.android.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.EditText;

import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpHost;

public class AndroidUtils {
    private static final String logTag = AndroidUtils.class.getSimpleName();
    /**
     * Quotes the Z as a literal, and the static block sets the zone to UTC, so formatted text is
     * always UTC with a fixed Z suffix.
     */
    public static final SimpleDateFormat utcDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    /**
     * Matches one or more characters, none of them whitespace or the listed punctuation, so an
     * empty string fails and "a.txt" fails because of the dot.
     */
    public static final Pattern uriSafePattern = Pattern.compile("^[^\\s?#%+&.!;|,\\{\\}\\(\\)\\[\\]]+$");
    /**
     * Reused by getDayDifference and touched only while the class monitor is held; created on
     * first use.
     */
    private static Time time;
    /**
     * Created lazily by runInBackground or runOnUiThread, whichever runs first; posts to the main
     * looper.
     */
    public static Handler mainHandler;
    public static final CharsetEncoder asciiEncoder = Charset.forName("US-ASCII").newEncoder();
    /**
     * Always prints two fraction digits, so 3.14159 gives "3.14" and 2 gives "2.00".
     */
    public static final DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
    public static final NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * Created on demand by runInBackground and replaced with a new cached pool once it has
     * terminated.
     */
    public static ExecutorService executor;

    static {
        // Runs once when the class loads, before any caller can use utcDateFormat.
        utcDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Scales by the display metrics of the given resources; the View overload differs only in
     * where the resources come from.
     */
    public static float dipToPx(Context context, float dip) {
        return TypedValue.applyDimension(1, dip, context.getResources().getDisplayMetrics());
    }

    public static float dipToPx(View view, float dip) {
        return TypedValue.applyDimension(1, dip, view.getResources().getDisplayMetrics());
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Returns the status column of the download's row, or 0 when the query gives no cursor or no
     * row; the cursor is closed in every case.
     */
    public static int getDownloadStatus(DownloadManager dm, long id) {
        int i = 0;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
        Cursor cursor = null;
        try {
            cursor = dm.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                i = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return i;
    }

    /**
     * Returns 1 when either requested size is zero or negative, or when the image already fits.
     * For a 4000x3000 image and a 800x600 request, width is larger, so round(3000/600) = 5; for
     * 3000x4000 and 600x800, round(3000/600) = 5.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqDisplayWidth, int reqDisplayHeight) {
        if (reqDisplayWidth <= 0 || reqDisplayHeight <= 0 || (options.outHeight <= reqDisplayHeight && options.outWidth <= reqDisplayWidth)) {
            return 1;
        }
        // Ratio along the shorter side of the image
        if (options.outWidth > options.outHeight) {
            return Math.round((float) options.outHeight / reqDisplayHeight);
        }
        return Math.round((float) options.outWidth / reqDisplayWidth);
    }

    /**
     * Subtracts the Julian day of millis2 from millis1, each taken with the GMT offset that Time
     * reports for that instant. The result counts calendar-day boundaries, not 24-hour spans, so
     * two instants minutes apart across midnight differ by 1.
     */
    private static synchronized long getDayDifference(long millis1, long millis2) {
        long julianDay;
        // The method is already synchronized on the class, so this block takes the same reentrant
        // lock; it guards the shared Time between set and getGmtoff reads.
        synchronized (AndroidUtils.class) {
            if (time == null) {
                time = new Time();
            }
            time.set(millis1);
            julianDay = (long) Time.getJulianDay(millis1, time.gmtoff);
            time.set(millis2);
            julianDay -= (long) Time.getJulianDay(millis2, time.gmtoff);
        }
        return julianDay;
    }

    /**
     * The two-argument constructor is used only on API 11 and above; older versions ignore the
     * second argument.
     */
    @TargetApi(11)
    public static AlertDialog.Builder createAlertDialogBuilder(Context context, int i) {
        if (getSdkInt() >= 11) {
            return new AlertDialog.Builder(context, i);
        }
        return new AlertDialog.Builder(context);
    }

    /**
     * Returns null for a null uri, on any exception, and on OutOfMemoryError. For a uri that is
     * neither content nor file, uri.toString() is used as a plain file path, so a scheme-less path
     * such as "/sdcard/a.jpg" works.
     */
    public static Bitmap decodeSampledBitmapFromUri(Context context, Uri uri, int i, int i2) {
        Bitmap bitmap = null;
        if (uri != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            String scheme = uri.getScheme();
            try {
                if ("content".equals(scheme) || "file".equals(scheme)) {
                    ContentResolver contentResolver = context.getContentResolver();
                    // This first pass decodes only the bounds, so it fills outWidth and outHeight
                    // without allocating pixels.
                    decodeAndClose(contentResolver.openInputStream(uri), options);
                    // The sample size comes from the bounds of the first pass and the requested
                    // size.
                    options.inSampleSize = calculateInSampleSize(options, i, i2);
                    options.inJustDecodeBounds = false;
                    // The stream is reopened because the first pass consumed and closed the
                    // earlier one.
                    bitmap = decodeAndClose(contentResolver.openInputStream(uri), options);
                } else {
                    // The same two-pass order applies here, reading the file twice.
                    BitmapFactory.decodeFile(uri.toString(), options);
                    options.inSampleSize = calculateInSampleSize(options, i, i2);
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeFile(uri.toString(), options);
                }
            } catch (Exception e) {
            } catch (OutOfMemoryError e2) {
            }
        }
        return bitmap;
    }

    /**
     * Passes null options, so the asset is decoded at full size; an IOException from opening it
     * gives null.
     */
    public static Bitmap loadAssetBitmap(Context context, String filePath) {
        Bitmap bitmap;
        try {
            bitmap = decodeAndClose(context.getAssets().open(filePath), null);
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Closes the stream in finally even when decoding throws, and ignores errors raised while
     * closing. A null stream is passed to the decoder and not closed.
     */
    private static Bitmap decodeAndClose(InputStream is, BitmapFactory.Options options) {
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Scales by the larger of the two ratios and crops the centre so the result fills the target.
     * For 1000x500 to 200x200: f = max(0.2, 0.4) = 0.4, the crop is 500x500 at x = 250, y = 0, and
     * scaling gives 200x200.
     */
    public static Bitmap scaleAndCropBitmap(Bitmap bitmap, int desiredWidth, int desiredHeight) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float scaleX = ((float) desiredWidth) / ((float) bitmapWidth);
        float scaleY = ((float) desiredHeight) / ((float) bitmapHeight);
        // When both ratios are at least 1, the bitmap already fits and is returned as the same
        // instance, not a copy.
        if (Math.min(scaleX, scaleY) >= 1.0f) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // If the bitmap is smaller than the target on either axis, it is not scaled. For 100x1000
        // to 200x200: f = 1, the width is clamped to 100, y = floor((1000-200)/2) = 400, and the
        // result is an unscaled 100x200 slice.
        float f = (bitmapWidth < desiredWidth || bitmapHeight < desiredHeight) ? 1.0f : Math.max(scaleX, scaleY);
        matrix.postScale(f, f);
        // Converts the target size back into source pixels and clamps it to the bitmap, so the
        // crop rectangle never goes past the edges.
        int i = Math.round(((float) desiredWidth) / f);
        if (i > bitmapWidth) {
            i = bitmapWidth;
        }
        int i2 = Math.round(((float) desiredHeight) / f);
        if (i2 > bitmapHeight) {
            i2 = bitmapHeight;
        }
        return Bitmap.createBitmap(bitmap, (int) Math.floor((double) (((float) (bitmapWidth - i)) / 2.0f)), (int) Math.floor((double) (((float) (bitmapHeight - i2)) / 2.0f)), i, i2, matrix, true);
    }

    /**
     * Returns options whose outWidth and outHeight hold the image size, or null on exception or
     * OutOfMemoryError. For a null uri, the options come back with nothing decoded.
     */
    public static BitmapFactory.Options getBitmapBounds(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (uri != null) {
            options.inJustDecodeBounds = true;
            String scheme = uri.getScheme();
            try {
                if ("content".equals(scheme) || "file".equals(scheme)) {
                    decodeAndClose(context.getContentResolver().openInputStream(uri), options);
                } else {
                    BitmapFactory.decodeFile(uri.toString(), options);
                }
            } catch (Exception e) {
                return null;
            } catch (OutOfMemoryError e2) {
                return null;
            }
        }
        return options;
    }

    /**
     * Reads the image file at uri.getPath(). If any of the four GPS tags is missing, both values
     * stay 0.0. Parse errors are printed and leave whatever was already computed, so latitude may
     * be set while longitude stays 0.0.
     */
    public static Pair<Double, Double> getExifLatLng(Uri uri) {
        double latitude = 0.0d;
        double longitude = 0.0d;
        try {
            ExifInterface exifInterface = new ExifInterface(uri.getPath());
            String attribute = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String attribute2 = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String attribute3 = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            String attribute4 = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            if (!(attribute == null || attribute3 == null || attribute2 == null || attribute4 == null)) {
                // Any reference other than exactly "N" makes the latitude negative, and the same
                // holds below for anything other than "E".
                if (attribute3.equals("N")) {
                    latitude = parseDmsCoordinate(attribute);
                } else {
                    latitude = 0.0d - parseDmsCoordinate(attribute);
                }
                if (attribute4.equals("E")) {
                    longitude = parseDmsCoordinate(attribute2);
                } else {
                    longitude = 0.0d - parseDmsCoordinate(attribute2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Pair<>(latitude, longitude);
    }

    /**
     * Tries the external cache first, only when preferExternal is true, storage is mounted and the
     * write permission is granted. Otherwise it uses context.getCacheDir(), then a path under
     * /data/data as a last resort.
     */
    public static File getDiskCacheDir(Context context, String uniqueName, boolean preferExternal) {
        File cacheDir;
        boolean extStorageAvailable = false;
        // Each condition is checked in order, so the permission check runs only when external
        // storage is mounted.
        if (preferExternal && "mounted".equals(Environment.getExternalStorageState()) && hasExternalStoragePermission(context)) {
            extStorageAvailable = true;
        }
        if (extStorageAvailable) {
            cacheDir = getExternalCacheDir(context);
        } else {
            cacheDir = null;
        }
        // Also covers the case where getExternalCacheDir could not create its directory and
        // returned null.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            L.w("Can't define system cache directory! '%s' will be used.", cacheDirPath);
            cacheDir = new File(cacheDirPath);
        }
        // A null uniqueName returns the base cache directory itself; this is how the two-argument
        // overload works.
        if (cacheDir == null || uniqueName == null) {
            return cacheDir;
        }
        // Creates the subdirectory and its .nomedia marker only when it does not exist yet. It
        // returns null if mkdirs fails. A failure to create the marker is ignored.
        File file = new File(cacheDir, uniqueName);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return null;
            }
            try {
                new File(file, ".nomedia").createNewFile();
            } catch (IOException ex) {
            }
        }
        return file;
    }

    /**
     * Builds <external storage>/Android/data/<package>/cache and returns null only when the
     * directory is missing and cannot be created.
     */
    private static File getExternalCacheDir(Context context) {
        File file = new File(new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data"), context.getPackageName());
        file = new File(file, "cache");
        if (!file.exists()) {
            if (file.mkdirs()) {
                try {
                    new File(file, ".nomedia").createNewFile();
                } catch (IOException ex) {
                    L.i("Can't create \".nomedia\" file in application external cache directory");
                }
            } else {
                L.w("Unable to create external cache directory");
                file = null;
            }
        }
        return file;
    }

    public static File getDiskCacheDir(Context context, boolean preferExternal) {
        return getDiskCacheDir(context, null, preferExternal);
    }

    /**
     * Reads a flag int first; only the value 1 is followed by a double. The read order must match
     * writeNullableDouble.
     */
    public static Double readNullableDouble(Parcel parcel) {
        return parcel.readInt() == 1 ? new Double(parcel.readDouble()) : null;
    }

    /**
     * Turns accessibility on just for the read and restores the previous flag afterward.
     * IllegalAccessException still reaches the caller.
     */
    private static Object readField(Field field, Object obj) throws IllegalAccessException {
        boolean isAccessible = field.isAccessible();
        field.setAccessible(true);
        Object value = field.get(obj);
        field.setAccessible(isAccessible);
        return value;
    }

    /**
     * Returns null for a null date. A positive calendar-day gap gives a "<n>" day suffix. A date
     * on a later calendar day gives a fixed phrase. Same-day dates fall through to hours, minutes
     * or seconds by elapsed milliseconds.
     */
    public static String formatTimeAgo(Date date) {
        if (date == null) {
            return null;
        }
        // The argument order makes the value positive when date is on an earlier calendar day than
        // now.
        long dayDifference = getDayDifference(System.currentTimeMillis(), date.getTime());
        if (dayDifference > 0) {
            return dayDifference + "天前";
        }
        if (dayDifference < 0) {
            return "不久前";
        }
        // Same calendar day. For 7,500,000 ms this gives 7500000/3600000 = 2 hours; for 90,000 ms
        // it gives 1 minute. A zero or negative gap gives the fixed final phrase.
        long currentTimeMillis = System.currentTimeMillis() - date.getTime();
        if (currentTimeMillis > 3600000) {
            return (currentTimeMillis / 3600000) + "小时前";
        }
        if (currentTimeMillis > 60000) {
            return (currentTimeMillis / 60000) + "分钟前";
        }
        if (currentTimeMillis > 0) {
            return (currentTimeMillis / 1000) + "秒前";
        }
        return "刚才";
    }

    /**
     * The sync manager is created before the removal and synced after it, so the cleared state is
     * flushed.
     */
    public static void clearCookies(Context context) {
        CookieSyncManager createInstance = CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
        createInstance.sync();
    }

    /**
     * commit() writes synchronously, and its boolean result is discarded.
     */
    public static void putLongPreference(Context context, String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).commit();
    }

    /**
     * Writes 1 and then the double for a value, and a single 0 for null. A null parcel writes
     * nothing, and a matching read would then go out of step.
     */
    public static void writeNullableDouble(Parcel parcel, Double value) {
        if (parcel != null) {
            if (value != null) {
                parcel.writeInt(1);
                parcel.writeDouble(value.doubleValue());
                return;
            }
            parcel.writeInt(0);
        }
    }

    /**
     * Does nothing for a zero layout id or a null bar. It sets the display options to a fixed
     * value and then sets the custom, title and home flags individually.
     */
    public static void configureActionBar(android.support.v7.app.ActionBar actionBar, int customView) {
        if (customView != 0 && actionBar != null) {
            actionBar.setCustomView(customView);
            actionBar.setDisplayOptions(16);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.show();
        }
    }

    public static void hideKeyboard(View view) {
        ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Replaces the whole input type with one fixed value, so any flags set earlier on the field
     * are dropped.
     */
    public static void setNoSuggestionInputType(EditText editText) {
        editText.setInputType(524432);
    }

    /**
     * Runs the job on a shared cached thread pool. Exceptions thrown by execute, such as
     * rejection, are printed and not rethrown.
     */
    public static void runInBackground(Runnable job) {
        // The second null check is redundant. A terminated pool is replaced together with
        // mainHandler.
        if (executor == null || (executor != null && executor.isTerminated())) {
            executor = Executors.newCachedThreadPool();
            mainHandler = new Handler(Looper.getMainLooper());
        }
        try {
            executor.execute(job);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For an unspecified action, only an Enter key-down event counts, so the matching key-up does
     * not fire a second time.
     */
    public static boolean isImeEnterKey(int i, KeyEvent keyEvent) {
        return i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_GO || (i == EditorInfo.IME_ACTION_UNSPECIFIED && keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN);
    }

    /**
     * Compares elapsed time since the stored timestamp with hours converted to milliseconds; 2
     * hours means 7,200,000 ms. A missing key reads as 0, so it counts as expired.
     */
    public static boolean isCacheExpired(Context context, String key, float expirationInHours) {
        return System.currentTimeMillis() - getLongPreference(context, key) > 3600000.0f * expirationInHours;
    }

    // Proxy for the old android.webkit.Network stack (API 13 and below)
    private static boolean setProxyViaNetwork(WebView webview, String host, int port) {
        // Navigates Network.getInstance(context).mRequestQueue by reflection and writes the proxy
        // into that queue's mProxyHost field. Each missing piece or exception returns false.
        HttpHost proxyHost = new HttpHost(host, port);
        try {
            Class cls = Class.forName("android.webkit.Network");
            if (cls == null) {
                return false;
            }
            Object invoke = cls.getMethod("getInstance", new Class[]{Context.class}).invoke(cls, new Object[]{webview.getContext()});
            if (invoke == null) {
                return false;
            }
            // readField restores the field's accessibility after reading the private queue.
            Object requestQueue = readField(cls.getDeclaredField("mRequestQueue"), invoke);
            if (requestQueue == null) {
                return false;
            }
            try {
                Field declaredField = Class.forName("android.net.http.RequestQueue").getDeclaredField("mProxyHost");
                boolean isAccessible = declaredField.isAccessible();
                try {
                    declaredField.setAccessible(true);
                    declaredField.set(requestQueue, proxyHost);
                } catch (Exception e) {
                    return false;
                } finally {
                    // Runs even on failure, so the field's accessibility is put back either way.
                    declaredField.setAccessible(isAccessible);
                }
                return true;
            } catch (Exception e2) {
                return false;
            }
        } catch (Exception e3) {
            return false;
        }
    }

    /**
     * Picks the reflection route by API level: up to 13, 14 to 15, 16 to 18, and everything newer
     * through the receiver-based route. The applicationClassName argument is used only by that
     * last route.
     */
    public static boolean setWebViewProxy(WebView webView, String host, int port, String applicationClassName) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
            return setProxyViaNetwork(webView, host, port);
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            return setProxyViaJavaBridge(webView, host, port);
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return setProxyViaWebViewClassic(webView, host, port);
        }
        return setProxyViaReflection(webView, host, port, applicationClassName);
    }

    public static boolean isFileNonEmpty(File file) {
        return file != null && file.exists() && file.length() > 0;
    }

    /**
     * Returns false for an empty expected value or null file. Otherwise the file is hashed in full
     * and compared by prefix.
     */
    public static boolean fileMd5Matches(File file, String md5ToVerify) {
        if (StringUtils.isEmpty((CharSequence) md5ToVerify) || file == null) {
            return false;
        }
        String computeMd5 = computeMd5(file);
        // computeMd5 gives lowercase hex, so an uppercase expected value does not match. A shorter
        // expected string matches any hash that starts with it.
        return computeMd5 != null && computeMd5.startsWith(md5ToVerify);
    }

    public static boolean createDirectory(String directoryPath) {
        return ensureDirectory(new File(directoryPath));
    }

    /**
     * Maps each element to its ordinal, and null to -1, so [A, null, C] with ordinals 0 and 2
     * gives [0, -1, 2].
     */
    public static int[] enumOrdinals(Enum[] enums) {
        int[] vals = new int[enums.length];
        int i = 0;
        for (Enum item : enums) {
            vals[i] = item == null ? -1 : item.ordinal();
            i++;
        }
        return vals;
    }

    /**
     * Returns the fields of clazz, and of its superclasses when inherited is true, that carry the
     * annotation. Only annotations kept at runtime are seen.
     */
    public static Field[] getFieldsWithAnnotation(Class clazz, Class<? extends Annotation> annotation, boolean inherited) {
        Field[] fields = getAllDeclaredFields(clazz, inherited);
        List<Field> result = new LinkedList();
        for (Field field : fields) {
            if (field.isAnnotationPresent(annotation)) {
                result.add(field);
            }
        }
        return (Field[]) result.toArray(new Field[result.size()]);
    }

    /**
     * Returns the class's own fields first and then each superclass's in turn, walking up until
     * getSuperclass returns null.
     */
    private static Field[] getAllDeclaredFields(Class clazz, boolean includeInherited) {
        List<Field> fields = new LinkedList();
        Collections.addAll(fields, clazz.getDeclaredFields());
        Class superClass = clazz.getSuperclass();
        if (superClass != null && includeInherited) {
            Field[] superClassFields = getAllDeclaredFields(superClass, includeInherited);
            if (superClassFields.length > 0) {
                Collections.addAll(fields, superClassFields);
            }
        }
        return (Field[]) fields.toArray(new Field[fields.size()]);
    }

    // Parses an EXIF "d/1,m/1,s/100" rational triple into decimal degrees
    public static double parseDmsCoordinate(String gpsCoordinate) {
        // For example, "40/1,26/1,4614/100" gives 40 + 26/60 + 46.14/3600 ≈ 40.44615. Fewer than
        // three parts or a part without a slash throws an index exception, and non-numeric text
        // throws NumberFormatException.
        String[] gpsCoordinateParts = gpsCoordinate.split(",", 3);
        String[] degreeParts = gpsCoordinateParts[0].split("/", 2);
        Double degrees = new Double(degreeParts[0]) / new Double(degreeParts[1]);
        String[] minuteParts = gpsCoordinateParts[1].split("/", 2);
        Double minutes = new Double(minuteParts[0]) / new Double(minuteParts[1]);
        String[] secondParts = gpsCoordinateParts[2].split("/", 2);
        // The result is always non-negative; callers apply the sign from the hemisphere reference.
        return ((degrees.doubleValue() + (minutes.doubleValue() / 60.0d)) + ((new Double(secondParts[0]) / new Double(secondParts[1])) / 3600.0d));
    }

    public static AlertDialog.Builder createDefaultAlertDialogBuilder(Context context) {
        return createAlertDialogBuilder(context, 3);
    }

    /**
     * On API 11 and above, the download manager resolves the uri itself. On older versions the row
     * is queried directly, and a uri is built from local_uri only when the status column equals 8;
     * otherwise null.
     */
    public static Uri getDownloadedFileUri(DownloadManager dm, long id) {
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            uri = dm.getUriForDownloadedFile(id);
        } else {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
            Cursor cursor = null;
            try {
                cursor = dm.query(query);
                if (cursor != null && cursor.moveToFirst() && 8 == cursor.getInt(cursor.getColumnIndexOrThrow("status"))) {
                    return Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow("local_uri")));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return uri;
    }

    /**
     * A content uri resolves through the media _data column and a file uri through its path. Any
     * other scheme, or a null uri, gives null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if ("content".equals(scheme)) {
            return getMediaFilePath(context, uri);
        }
        if ("file".equals(scheme)) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Streams the file through 8 KB reads and returns null if MD5 is unavailable, the file cannot
     * be opened, or a read fails. The stream is closed in every case.
     */
    public static String computeMd5(File file) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        InputStream is;
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException e2) {
            return null;
        }
        byte[] buffer = new byte[8192];
        try {
            while (true) {
                int read = is.read(buffer);
                if (read <= 0) {
                    break;
                }
                messageDigest.update(buffer, 0, read);
            }
            // BigInteger drops leading zeros, so the hex string is right-aligned in 32 characters
            // and the pad spaces become zeros; "abc" becomes 29 zeros followed by "abc".
            return String.format("%32s", new Object[]{new BigInteger(1, messageDigest.digest()).toString(16)}).replace(' ', '0');
        } catch (IOException e3) {
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e4) {
            }
        }
    }

    /**
     * startActivity throws ActivityNotFoundException if nothing handles the VIEW intent.
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }

    /**
     * Posts a ShowKeyboardRunnable for the view after a 200 ms delay, following the focus request.
     */
    public static void showKeyboardAfterFocus(View view) {
        view.requestFocus();
        view.postDelayed(new ShowKeyboardRunnable(view), 200);
    }

    /**
     * Always posts to the queue, so the runnable runs later even when the caller is already on the
     * main thread.
     */
    public static void runOnUiThread(Runnable runnable) {
        // runInBackground also makes mainHandler, but this may run first.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    public static boolean isHoneycombOrNewer() {
        return getSdkInt() >= 11;
    }

    /**
     * Accepts done, go and previous actions, plus an Enter key-down when the action is
     * unspecified. Search is not in this list, although isImeEnterKey accepts it.
     */
    public static boolean isImeSearchKey(int i, KeyEvent keyEvent) {
        return i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_GO || i == EditorInfo.IME_ACTION_PREVIOUS || (i == EditorInfo.IME_ACTION_UNSPECIFIED && keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN);
    }

    // Proxy through the WebViewCore's JWebCoreJavaBridge (API 14-15)
    private static boolean setProxyViaJavaBridge(WebView webview, String host, int port) {
        // Walks WebView.mWebViewCore, then WebViewCore.mBrowserFrame, then the static
        // BrowserFrame.sJavaBridge. It then calls updateProxy with a new ProxyProperties(host,
        // port, null). Any reflection failure returns false.
        try {
            Method updateProxyMethod = Class.forName("android.webkit.JWebCoreJavaBridge").getDeclaredMethod("updateProxy", new Class[]{Class.forName("android.net.ProxyProperties")});
            Object webViewCore = readField(Class.forName("android.webkit.WebView").getDeclaredField("mWebViewCore"), webview);
            Object browserFrame = readField(Class.forName("android.webkit.WebViewCore").getDeclaredField("mBrowserFrame"), webViewCore);
            updateProxyMethod.invoke(readField(Class.forName("android.webkit.BrowserFrame").getDeclaredField("sJavaBridge"), browserFrame), new Object[]{Class.forName("android.net.ProxyProperties").getConstructor(new Class[]{String.class, Integer.TYPE, String.class}).newInstance(new Object[]{host, Integer.valueOf(port), null})});
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // Sets the system proxy properties and notifies registered ProxyChangeListener receivers (API 19+)
    @SuppressLint("NewApi")
    private static boolean setProxyViaReflection(WebView webview, String host, int port, String applicationClassName) {
        // Uses the application context, because the receivers are looked up on the application
        // object.
        Context appContext = webview.getContext().getApplicationContext();
        // These JVM properties are set before the try block, so they stay set even when the method
        // later returns false. A null host is stored as an empty string.
        System.setProperty("http.proxyHost", host == null ? "" : host);
        System.setProperty("http.proxyPort", port + "");
        System.setProperty("https.proxyHost", host == null ? "" : host);
        System.setProperty("https.proxyPort", port + "");
        try {
            // getField finds only public fields, so the named class must expose mLoadedApk
            // publicly or inherit it.
            Field loadedApkField = Class.forName(applicationClassName).getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(appContext);
            Field receiversField = Class.forName("android.app.LoadedApk").getDeclaredField("mReceivers");
            receiversField.setAccessible(true);
            // mReceivers maps each context to its own receiver map, so the outer loop visits those
            // maps and the inner loop visits each receiver.
            for (Object receiverInfo : ((ArrayMap) receiversField.get(loadedApk)).values()) {
                for (Object receiver : ((ArrayMap) receiverInfo).keySet()) {
                    Class<?> receiverClass = receiver.getClass();
                    // Every receiver whose class name contains ProxyChangeListener gets a
                    // PROXY_CHANGE intent carrying the new ProxyProperties under the "proxy"
                    // extra.
                    if (receiverClass.getName().contains("ProxyChangeListener")) {
                        Method onReceiveMethod = receiverClass.getDeclaredMethod("onReceive", new Class[]{Context.class, Intent.class});
                        Intent intent = new Intent("android.intent.action.PROXY_CHANGE");
                        Constructor proxyPropertyConstructor = Class.forName("android.net.ProxyProperties").getConstructor(new Class[]{String.class, Integer.TYPE, String.class});
                        proxyPropertyConstructor.setAccessible(true);
                        intent.putExtra("proxy", (Parcelable) proxyPropertyConstructor.newInstance(new Object[]{host, Integer.valueOf(port), null}));
                        onReceiveMethod.invoke(receiver, new Object[]{appContext, intent});
                    }
                }
            }
            return true;
        } catch (ClassNotFoundException e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            sw.toString();
            return false;
        } catch (NoSuchFieldException e2) {
            StringWriter sw = new StringWriter();
            e2.printStackTrace(new PrintWriter(sw));
            sw.toString();
            return false;
        } catch (IllegalAccessException e3) {
            StringWriter sw = new StringWriter();
            e3.printStackTrace(new PrintWriter(sw));
            sw.toString();
            return false;
        } catch (IllegalArgumentException e4) {
            StringWriter sw = new StringWriter();
            e4.printStackTrace(new PrintWriter(sw));
            sw.toString();
            return false;
        } catch (NoSuchMethodException e5) {
            StringWriter sw = new StringWriter();
            e5.printStackTrace(new PrintWriter(sw));
            sw.toString();
            return false;
        } catch (InvocationTargetException e6) {
            StringWriter sw = new StringWriter();
            e6.printStackTrace(new PrintWriter(sw));
            sw.toString();
            return false;
        } catch (InstantiationException e7) {
            StringWriter sw = new StringWriter();
            e7.printStackTrace(new PrintWriter(sw));
            sw.toString();
            return false;
        }
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public static int getScreenWidth(Context context) {
        return ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
    }

    public static long getLongPreference(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, 0L);
    }

    /**
     * Queries only the _data column and returns null when there is no cursor or no row. The cursor
     * is closed in every case.
     */
    public static String getMediaFilePath(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String[] projection = {"_data"};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor == null) {
                return null;
            }
            // Throws IllegalArgumentException if the provider has no _data column.
            int columnIndex = cursor.getColumnIndexOrThrow("_data");
            if (!cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(columnIndex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static String getMimeType(String url) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
    }

    public static boolean isPreHoneycomb() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isImeNextOrSearchKey(int i, KeyEvent keyEvent) {
        return i == EditorInfo.IME_ACTION_NEXT || isImeSearchKey(i, keyEvent);
    }

    // Proxy through WebViewClassic's JWebCoreJavaBridge (API 16-18)
    private static boolean setProxyViaWebViewClassic(WebView webview, String host, int port) {
        try {
            Object webViewClassic = Class.forName("android.webkit.WebViewClassic").getDeclaredMethod("fromWebView", new Class[]{Class.forName("android.webkit.WebView")}).invoke(null, new Object[]{webview});
            Object webViewCore = readField(Class.forName("android.webkit.WebViewClassic").getDeclaredField("mWebViewCore"), webViewClassic);
            Object browserFrame = readField(Class.forName("android.webkit.WebViewCore").getDeclaredField("mBrowserFrame"), webViewCore);
            Object javaBridge = readField(Class.forName("android.webkit.BrowserFrame").getDeclaredField("sJavaBridge"), browserFrame);
            Constructor constructor = Class.forName("android.net.ProxyProperties").getConstructor(new Class[]{String.class, Integer.TYPE, String.class});
            Class.forName("android.webkit.JWebCoreJavaBridge").getDeclaredMethod("updateProxy", new Class[]{Class.forName("android.net.ProxyProperties")}).invoke(javaBridge, new Object[]{constructor.newInstance(new Object[]{host, Integer.valueOf(port), null})});
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Any existing path counts as success, including a plain file. Otherwise mkdirs creates any
     * missing parents too.
     */
    public static boolean ensureDirectory(File dir) {
        if (dir.exists()) {
            return true;
        }
        return dir.mkdirs();
    }

    /**
     * Asks for at most 10 running tasks and returns the class name of each task's top activity, in
     * the order they were returned.
     */
    public static List<String> getRunningActivityNames(Context context) {
        List<ActivityManager.RunningTaskInfo> running = ((ActivityManager) context.getSystemService("activity")).getRunningTasks(10);
        ArrayList<String> topActivities = new ArrayList();
        for (int i = 0; i < running.size(); i++) {
            topActivities.add(((ActivityManager.RunningTaskInfo) running.get(i)).topActivity.getClassName());
        }
        return topActivities;
    }

    public static void saveTimestamp(Context context, String key) {
        putLongPreference(context, key, System.currentTimeMillis());
    }

    /**
     * True for API 3 through 17 inclusive.
     */
    public static boolean isLegacyAndroid() {
        return Build.VERSION_CODES.CUPCAKE <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean canEncodeAscii(String str) {
        return asciiEncoder.canEncode(str);
    }

    /**
     * Returns <external storage>/Android/data/<package>/databases. It returns null if storage is
     * not mounted, the write permission is missing, or the directory cannot be created. The
     * .nomedia marker is added only on creation.
     */
    public static String getExternalDatabasePath(Context context) {
        if (!"mounted".equals(Environment.getExternalStorageState()) || !hasExternalStoragePermission(context)) {
            return null;
        }
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File packageDir = new File(new File(dataDir, context.getPackageName()), "databases");
        if (!packageDir.exists()) {
            if (packageDir.mkdirs()) {
                try {
                    new File(packageDir, ".nomedia").createNewFile();
                } catch (IOException e) {
                }
            } else {
                return null;
            }
        }
        return packageDir.getAbsolutePath();
    }

    /**
     * Both fixed manufacturer and model strings must match exactly; the match is case-sensitive.
     */
    public static boolean isKindleFire() {
        return Build.MANUFACTURER.equals("Amazon") && Build.MODEL.equals("Kindle Fire");
    }

    /**
     * A null argument throws from the matcher; see uriSafePattern for what passes.
     */
    public static boolean isUriSafe(String uri) {
        return uriSafePattern.matcher(uri).matches();
    }

    /**
     * Returns a value from 49152 to 60999 inclusive, since nextInt(11848) gives 0 to 11847.
     */
    public static int randomPort() {
        return new Random().nextInt(11848) + 49152;
    }

    /**
     * Any Throwable from the package lookup gives 0.
     */
    public static int getVersionCode(Context pContext) {
        int versionCode = 0;
        try {
            versionCode = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), 0).versionCode;
        } catch (Throwable th) {
        }
        return versionCode;
    }

    /**
     * Cuts at the first character code 63 ('?'), so "a/b?x=1" becomes "a/b". Null and empty input
     * come back unchanged.
     */
    public static String stripQuery(String pInput) {
        if (!StringUtils.isEmpty((CharSequence) pInput)) {
            int index = pInput.indexOf(63);
            if (index >= 0) {
                pInput = pInput.substring(0, index);
            }
        }
        return pInput;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable th) {
            return "unknown";
        }
    }

    public static boolean isWebUrl(String pUrl) {
        return !StringUtils.isEmpty((CharSequence) pUrl) && Patterns.WEB_URL.matcher(pUrl).matches();
    }

    /**
     * Parses only the ASCII digits at the start: "123abc" gives 123, while "abc", "" and null give
     * 0. More than 19 digits, or a value over Long.MAX_VALUE, throws NumberFormatException.
     */
    public static long parseLeadingDigits(String input) {
        if (input == null) {
            return 0;
        }
        int i;
        int length = input.length();
        for (i = 0; i < length && input.charAt(i) >= '0' && input.charAt(i) <= '9'; i++) {
        }
        // A leading sign is not a digit, so "-5" gives 0.
        return i == 0 ? 0 : Long.parseLong(input.substring(0, i));
    }

    public static boolean hasExternalStoragePermission(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }

    /**
     * The cast keeps the low 32 bits, so "4294967297" (2^32 + 1) gives 1.
     */
    public static int parseLeadingInt(String input) {
        return (int) parseLeadingDigits(input);
    }

    /**
     * Checks only the current height in pixels, so the same device can give different answers in
     * portrait and in landscape.
     */
    public static boolean isLargeScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels > 720;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == 1;
    }

    /**
     * The stored network_like_wifi preference is checked first and short-circuits the connectivity
     * query.
     */
    public static boolean isOnUnmeteredNetwork(Context context) {
        return isNetworkLikeWifi(context) || isWifiConnected(context);
    }

    // Emulators are always treated as connected over wifi
    private static boolean isWifiConnected(Context context) {
        if (!Build.MODEL.contains("google_sdk") && !Build.MODEL.contains("Emulator")) {
            NetworkInfo networkInfo = getActiveNetworkInfo(context);
            // Outside emulators, true only when an active network exists, is connected, and has
            // type 1.
            if (networkInfo == null || !networkInfo.isConnected() || networkInfo.getType() != 1) {
                return false;
            }
        }
        return true;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        return ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
    }

    /**
     * Reads a stored flag and defaults to false when it has never been set.
     */
    public static boolean isNetworkLikeWifi(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("network_like_wifi", false);
    }
}
