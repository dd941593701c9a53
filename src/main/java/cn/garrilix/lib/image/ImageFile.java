/*
 * Loads, transforms and saves bitmaps for content and file URIs. Loading decodes twice: a
 * bounds-only pass picks an integer sample size, and a second pass applies it. The result is then
 * fitted to the size limits and rotated by the MediaStore orientation, or by the EXIF one when the
 * store gives 0. Saving checks free space, writes PNG or JPEG, registers the file in MediaStore
 * with a scanner broadcast as fallback, and copies EXIF through ExifUtils. scaleBitmap and
 * resizeBitmap always recycle their input; transformBitmap and saveBitmap recycle it only when
 * toRecycle is true.
 */
package cn.garrilix.lib.image;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import cn.garrilix.orientation.Orientation;
import cn.garrilix.lib.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class ImageFile {
	/**
	 * Column order matters: queryOrientation reads index 3, the ORIENTATION column.
	 */
	private final static String[] PROJECTION = new String[] { 
		MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATE_TAKEN,
		MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.ORIENTATION,
		MediaStore.Images.ImageColumns.DATA
	};

	/**
	 * Bound in order to the three placeholders of the MIME filter in queryMediaStore.
	 */
	private static final String[] IMAGE_MIME_TYPES = new String[] { 
		"image/jpeg", "image/png", "image/gif"
	};
	
	private static Set cachedPaths = new HashSet();
	
	/**
	 * A result of 0 from the store covers no row, no rotation and a failed query; only then is
	 * EXIF read, and that works only for file URIs.
	 */
	public static int getOrientation(android.content.Context ctx, android.net.Uri uri) {
		int ori = queryOrientation(ctx, uri);
		if (ori == 0) {
			ori = getExifOrientation(uri);
		}
		return ori;
	}
	/**
	 * File URIs are matched by path against the external images table; other URIs are queried
	 * directly, limited to the three MIME types. Any exception yields a null cursor. Rows come
	 * newest first.
	 */
	private static Cursor queryMediaStore(android.content.ContentResolver cr, android.net.Uri uri) {
		android.database.Cursor cursor = null;
		try {
			if (uri.getScheme().startsWith("file")) {
				cursor = MediaStore.Images.Media.query(cr, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						PROJECTION, "(" + MediaStore.Images.ImageColumns.DATA + "=?)", new String[] {
							uri.getPath()
						}, getSortOrder());
			} else {
				cursor = MediaStore.Images.Media.query(cr, uri, PROJECTION,
						"(" + MediaStore.Images.ImageColumns.MIME_TYPE + " in (?, ?, ?))",
						IMAGE_MIME_TYPES, getSortOrder());
			}
		} catch (Exception ignored) {
		}
		return cursor;
	}
	/**
	 * Reads only file URIs; other schemes and I/O errors give 0 degrees.
	 */
	private static int getExifOrientation(android.net.Uri uri) {
		int ret = 0;
		try {
			if (uri.getScheme().equals("file")) {
				android.media.ExifInterface ei = new ExifInterface(uri.getPath());
				int ori = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);
				ret = ExifOrientation.toDegrees(ori);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * Reads only the image bounds, then raises i from 1 until the longer side is at most (1 + i) *
	 * maxLen and the shorter at most (1 + i) * minLen. Example: 4000x3000 with limits 1000 and 800
	 * fails at i=1 (2000/1600) and at i=2 (3000/2400), then passes at i=3 (4000/3200). The method
	 * closes the stream it is given.
	 */
	private static int calculateInSampleSize(InputStream is, int maxLen, int minLen) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(is, null, opt);
		
		int i = 1;
		int hi, lo;
		if (opt.outHeight > opt.outWidth) {
			hi = opt.outHeight;
			lo = opt.outWidth;
		} else {
			hi = opt.outWidth;
			lo = opt.outHeight;
		}
		while (hi > (1 + i) * maxLen || lo > (1 + i) * minLen) {
			i++;
		}
		try {
			is.close();
		} catch (IOException e1) {
			Logger.d("ImageFile", "file close error");
		}
		return i;
	}
	/**
	 * Rows whose datetaken is null or 0 fall back to date_modified times 1000, turning seconds
	 * into milliseconds so both compare in one unit; ties break by descending _ID.
	 */
	private static String getSortOrder() {
		String sortOrder = new StringBuilder().append(
				"case ifnull(datetaken,0) when 0 then date_modified*1000 else datetaken end")
				.append(" DESC").append(", ").append(MediaStore.Images.ImageColumns._ID)
				.append(" DESC").toString();
		return sortOrder;
	}
	/**
	 * Only the first row is used. A null cursor or an empty result gives 0, and any non-null
	 * cursor is closed.
	 */
	private static int queryOrientation(Context ctx, Uri uri) {
		int ret = 0;
		final android.content.ContentResolver cr = ctx.getContentResolver();
		android.database.Cursor cursor = queryMediaStore(cr, uri);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				ret = cursor.getInt(3);
			}
			cursor.close();
		}
		return ret;
	}
	/**
	 * For portrait images the limits are swapped, so maxw limits the longer side; e.g. 900x1600
	 * with maxw 1280 and maxh 720 is fitted to 720 wide by 1280 tall. Rotation comes after
	 * fitting, so it can trade width and height.
	 */
	public static Bitmap loadBitmap(Context ctx, Uri uri, int maxw, int maxh)
			throws ImageException, FileNotFoundException {
		Bitmap ret = decodeSampledBitmap(ctx, uri, maxw, maxh);
		if (ret == null) {
			throw new ImageException();
		} else {
			Bitmap temp;
			if (ret.getWidth() > ret.getHeight())
				temp = resizeBitmap(ret, maxw, maxh);
			else
				temp = resizeBitmap(ret, maxh, maxw);
			int ori = getOrientation(ctx, uri);
			if (ori != 0) {
				Matrix adjustMatrix = new Matrix();
				adjustMatrix.setRotate(ori);
				temp = android.graphics.Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp
						.getHeight(), adjustMatrix, true);
			}
			ret = temp;
		}
		return ret;
	}
	/**
	 * The URI is opened twice because the bounds pass closes its stream. FileNotFoundException
	 * from either open propagates, and the result is null when the data can't be decoded.
	 */
	public static Bitmap decodeSampledBitmap(Context ctx, Uri uri, int maxw, int maxh)
			throws FileNotFoundException {
		Logger.i("ImageFile", "getBitmapSample: uri: " + uri.toString());
		int sample = calculateInSampleSize(ctx.getContentResolver().openInputStream(uri), maxw, maxh);
		Logger.i("ImageFile", "sample: " + sample);
		return decodeStream(ctx.getContentResolver().openInputStream(uri), sample);
	}
	public static Bitmap.Config getConfigOrDefault(android.graphics.Bitmap bmp) {
		android.graphics.Bitmap.Config cfg;
		if (bmp == null || bmp.getConfig() == null) {
			cfg = android.graphics.Bitmap.Config.ARGB_8888;
		} else {
			cfg = bmp.getConfig();
			if (cfg == null) {
				cfg = android.graphics.Bitmap.Config.ARGB_8888;
			}
		}
		return cfg;
	}
	/**
	 * r is a divisor and sizes truncate; r 2.0 turns 1001x750 into 500x375. The source is drawn
	 * filtered onto a new bitmap and then always recycled.
	 */
	public static Bitmap scaleBitmap(android.graphics.Bitmap bmp, float r) {
        int w0 = bmp.getWidth();
        int h0 = bmp.getHeight();
        final int w = (int)(w0 / r);
        final int h = (int)(h0 / r);
        android.graphics.Bitmap ret = android.graphics.Bitmap.createBitmap(w, h, getConfigOrDefault(bmp));
        android.graphics.Canvas canvas = new android.graphics.Canvas(ret);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bmp, new android.graphics.Rect(0, 0, w0, h0), new android.graphics.Rect(0, 0, w, h), paint);
        bmp.recycle();
        return ret;
    }
	/**
	 * Uses the larger side ratio so both sides fit; e.g. 2000x1000 into 1000x800 gives ratios 2.0
	 * and 1.25, and so 1000x500. Smaller images are copied rather than enlarged, and src is
	 * recycled in both cases.
	 */
	private static Bitmap resizeBitmap(Bitmap src, int mw, int mh) {
		int w = src.getWidth();
		int h = src.getHeight();
		float scale1 = ((float) w) / mw;
		float scale2 = ((float) h) / mh;
		float scale = (scale1 > scale2 ? scale1 : scale2);
		Bitmap ret;
		if (scale < 1) {
			ret = src.copy(getConfigOrDefault(src), true);
			if (src != null) {
				src.recycle();
			}
		} else {
			ret = scaleBitmap(src, scale);
		}
		return ret;
	}
	
	/**
	 * Mirror or rotate the srcbitmap if needed, and then return the result.
	 * @param orientation One of Orientation.FLIP_HORIZONTAL, Orientation.FLIP_VERTICAL,
	 * or Orientation.ROTATE_x.
	 * @param src Input bitmap.
	 * @param toRecycle True if src should be recycled.
	 * @return The result bitmap.
	 */
	public static Bitmap transformBitmap(Orientation orientation, Bitmap src, boolean toRecycle) {
		Matrix matrix = new Matrix();
		Bitmap ret = null;
		if (orientation == Orientation.ROTATE_90) {
		    matrix.setRotate(90);
		} else if (orientation == Orientation.ROTATE_MINUS_90) {
		  matrix.setRotate(-90);
		} else if (orientation == Orientation.FLIP_HORIZONTAL) {
		  matrix.setValues(new float[]{-1, 0, 0, 0, 1, 0, 0, 0, 1});
        } else if (orientation == Orientation.FLIP_VERTICAL) {
          matrix.setValues(new float[]{1, 0, 0, 0, -1, 0, 0, 0, 1});
        } else if (orientation == Orientation.ROTATE_180) {
          // Scaling both axes by -1 equals a 180-degree rotation.
          matrix.setScale(-1, -1);
        }
		// Out-of-memory and a null src give a null result; src is recycled only after createBitmap
		// succeeds.
		try {
			ret = android.graphics.Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
			        matrix, true);
			if (toRecycle && src != null) {
				src.recycle();
			}
		} catch (java.lang.OutOfMemoryError e) {
			e.printStackTrace();
			ret = null;
		} catch (NullPointerException e) {
			e.printStackTrace();
			ret = null;
		}
        return ret;
	}
	
	private static Bitmap decodeStream(InputStream is, int sample) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		options.inDither = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap bmp = BitmapFactory.decodeStream(is, null, options);
		try {
			is.close();
		} catch (IOException e) {
			Logger.d("ImageFile", "file close error");
		}
		return bmp;
	}
	
	/**
	 * Splits path at its last slash, and a path with no slash or only a leading one returns null
	 * unsaved. type is a CompressFormat ordinal: PNG saves at 100, JPEG at jpegQuality, and any
	 * other value throws. For example, /sdcard/out/a saved as JPEG becomes /sdcard/out/a.jpg.
	 */
	public static Uri saveBitmap(Context ctx, Bitmap bmp, String path, int type, int jpegQuality,
			ExifMetadata exif, boolean toRecycle) throws ImageException, StorageException {
		int i = path.lastIndexOf('/');
		if (i <= 0) {
			return null;
		}
		String dir = path.substring(0, i + 1);
		String name = path.substring(i + 1, path.length());
		Uri uri;
		if (type == Bitmap.CompressFormat.PNG.ordinal()) {
			uri = saveBitmapToFile(ctx, bmp, dir, name, ".png", Bitmap.CompressFormat.PNG.ordinal(),
					100, exif, true);
		} else if (type == Bitmap.CompressFormat.JPEG.ordinal()) {
			uri = saveBitmapToFile(ctx, bmp, dir, name, ".jpg", Bitmap.CompressFormat.JPEG.ordinal(),
					jpegQuality, exif, true);
		} else {
			throw new ImageException("");
		}
		// Reached only after a successful save, so a throwing save leaves bmp unrecycled.
		if (toRecycle) {
			bmp.recycle();
		}
		return uri;
	}
	/**
	 * Throws StorageException when free space is low, before anything is written.
	 */
	private static Uri saveBitmapToFile(Context ctx, Bitmap bmp, String dir, String name, String ext,
			int type, int jpegQuality, ExifMetadata exif, boolean addScanItem)
			throws ImageException, StorageException {
		if (isLowStorage()) {
			throw new StorageException();
		}
		// A non-positive quality means maximum.
		if (jpegQuality <= 0)
			jpegQuality = 100;
		String path;
		// A name ending in jpg, png or tmp, matched case-sensitively, is kept as given; any other
		// name gets ext appended, so photo.jpeg becomes photo.jpeg.jpg. A tmp file is never
		// registered in MediaStore.
		String[] sep = name.split("\\.");
		if (sep.length >= 2 && (sep[sep.length - 1].equals("jpg") || 
			sep[sep.length - 1].equals("png") || sep[sep.length - 1].equals("tmp"))) {
			path = dir + name;
			if (sep[sep.length - 1].equals("tmp")) {
				addScanItem = false;
			}
		} else {
			path = dir + name + ext;
		}
		new File(dir).mkdirs();
		File file = new File(path);
		// Any failure while creating, writing or registering the file becomes ImageException.
		try {
			file.createNewFile();
			FileOutputStream os = new FileOutputStream(file);
			bmp.compress(
					type == Bitmap.CompressFormat.JPEG.ordinal() ? android.graphics.Bitmap.CompressFormat.JPEG
							: android.graphics.Bitmap.CompressFormat.PNG, jpegQuality, os);
			os.close();
			if (addScanItem) {
				scanFile(ctx, path, type);
			}
			Logger.i("ImageFile", "save ok at:" + path);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ImageException("cannot save image");
		}
		// EXIF failures are printed and ignored, so the returned URI doesn't show whether EXIF was
		// copied.
		if (exif != null) {
			try {
				ExifUtils.writeExif(path, exif);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return Uri.fromFile(new File(path));
	}

	public static void scanFile(Context ctx, String path, int type) {
		insertIntoMediaStore(ctx, path, type, 0);
	}

	/**
	 * Missing or empty files are skipped with only a log line. Otherwise a row is inserted into
	 * the external images table, and any exception or null result falls back to a media-scanner
	 * broadcast.
	 */
	@SuppressWarnings("deprecation") @TargetApi(14) 
	public static void insertIntoMediaStore(Context ctx, String path, int type, int degree) {
		Uri ret = null;
		File file = new File(path);
		if (!file.exists() || file.length() == 0) {
			Logger.d("ImageFile", "File Scan failed: file doesn't exist or is an empty file.");
			return;
		}
		try {
			// A name without a dot makes substring throw, which leads to the broadcast fallback.
			String name = path.substring(path.lastIndexOf("/") + 1);
			String title = name.substring(0, name.lastIndexOf("."));
			File directory = new File(path).getParentFile();
			if (directory == null)
				directory = new File("/");
			// The bucket ID is the hash of the lowercased parent path and the bucket name is the
			// folder name, which groups images by folder.
			String altPath = (directory.toString()).toLowerCase();
			String displayName = directory.getName();
			ContentValues values = new ContentValues(8);
			values.put(MediaStore.Images.Media.TITLE, title);
			values.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, name);
			values.put(android.provider.MediaStore.Images.Media.DESCRIPTION, ctx.getString(ctx.getApplicationInfo().labelRes));
			// DATE_TAKEN is in milliseconds while the other two are in seconds, which
			// getSortOrder's scaling relies on.
			values.put(android.provider.MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
			values.put(android.provider.MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
	        values.put(android.provider.MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
			values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, type == Bitmap.CompressFormat.JPEG.ordinal() ? 
					"image/jpeg" : "image/png");
			values.put(android.provider.MediaStore.Images.Media.ORIENTATION, degree);
			values.put(android.provider.MediaStore.Images.Media.BUCKET_ID, altPath.hashCode());
			values.put(android.provider.MediaStore.Images.Media.BUCKET_DISPLAY_NAME, displayName);
			values.put(android.provider.MediaStore.Images.Media.DATA, path);
			ret = ctx.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (ret == null || ret.equals("")) {
			Logger.d("ImageFile", "Insertion into database failed! Now send the broadcast.");
			String url = "file://" + path;
			// % is escaped first so that the %23 and %20 added after it are not escaped again.
			Uri uri = Uri.parse(url.replaceAll("%", "%25").replaceAll("#", "%23").replaceAll(" " , "%20"));
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
			ctx.sendBroadcast(intent);
		}
		return;
	}
	/**
	 * Free space is available blocks minus four, times block size, compared with 5 MB. With
	 * 4096-byte blocks and 1284 available, 1280 * 4096 is exactly 5,242,880, so storage is not
	 * low.
	 */
	public static boolean isLowStorage() {
		String path = android.os.Environment.getExternalStorageDirectory().getPath();
		File pathFile = new File(path);
		android.os.StatFs statfs = new android.os.StatFs(pathFile.getPath());
		long blocks = statfs.getAvailableBlocks() - 4;
		long availableSpare = statfs.getBlockSize() * blocks;
		Logger.d("----------availableSpare-------------", String.valueOf(statfs.getBlockSize()));
		Logger.d("----------availableSpare-------------", String.valueOf(statfs.getAvailableBlocks()));
		Logger.d("----------availableSpare-------------", String.valueOf(availableSpare));
		return availableSpare < 5 * 1024 * 1024;
	}
}
