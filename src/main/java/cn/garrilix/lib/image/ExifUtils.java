/*
 * Copies a fixed set of EXIF tags between an image file and an ExifMetadata holder. readExif fills
 * a new holder from the file, and writeExif copies only the non-empty fields back, stamps the
 * current time as DateTime, then saves. ISO, F-number and exposure tags are handled only on
 * Honeycomb or later. ImageFile calls writeExif after it has written a bitmap to disk.
 */
package cn.garrilix.lib.image;

import android.annotation.SuppressLint;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExifUtils {

    /**
     * Never returns null: if the file can't be opened, the exception is printed and a holder with
     * every field null is returned.
     */
    @SuppressLint("InlinedApi") public static ExifMetadata readExif(String path) {
        ExifInterface exifInterface = null;
        ExifMetadata exif = new ExifMetadata();
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
        	e.printStackTrace();
        }
        if (exifInterface != null) {
        	// getAttribute returns null for a tag the file lacks, so absent tags stay null in the
        	// holder.
        	exif.imageLength = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
        	exif.imageWidth = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
        	exif.make = exifInterface.getAttribute(ExifInterface.TAG_MAKE);
        	exif.orientation = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);
        	exif.model = exifInterface.getAttribute(ExifInterface.TAG_MODEL);
        	exif.dateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
        	exif.flash = exifInterface.getAttribute(ExifInterface.TAG_FLASH);
        	exif.whiteBalance = exifInterface.getAttribute(ExifInterface.TAG_WHITE_BALANCE);
        	exif.gpsLatitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
        	exif.gpsLatitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            exif.gpsLongitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            exif.gpsLongitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            // These three tag constants are gated to Honeycomb and later, matching the InlinedApi
            // suppression.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            	exif.isoSpeedRatings = exifInterface.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS);
            	exif.fNumber = exifInterface.getAttribute(ExifInterface.TAG_F_NUMBER);
            	exif.exposureTime = exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_TIME);
            }
        }
        return exif;
    }
    
    /**
     * Skips null and empty values, so a missing field leaves the target file's existing value for
     * that tag untouched.
     */
    private static void setAttributeIfNotEmpty(ExifInterface ei, String tag, String val) {
        if (!TextUtils.isEmpty(val)) {
            ei.setAttribute(tag, val);
        }	
    }

    /**
     * Returns false only when opening or saving throws IOException. A null exif still rewrites
     * DateTime and saves the file.
     */
    @SuppressLint({"InlinedApi", "SimpleDateFormat"}) public static boolean writeExif(String path, ExifMetadata exif) {
        ExifInterface ei;
        try {
            ei = new ExifInterface(path);
            // A null holder skips every tag copy, leaving only the timestamp below.
            if (ei != null && exif != null) {
            	setAttributeIfNotEmpty(ei, ExifInterface.TAG_IMAGE_LENGTH, exif.imageLength);
            	setAttributeIfNotEmpty(ei, ExifInterface.TAG_IMAGE_WIDTH, exif.imageWidth);
            	setAttributeIfNotEmpty(ei, ExifInterface.TAG_MAKE, exif.make);
            	setAttributeIfNotEmpty(ei, ExifInterface.TAG_ORIENTATION, exif.orientation);
            	setAttributeIfNotEmpty(ei, ExifInterface.TAG_MODEL, exif.model);
            	setAttributeIfNotEmpty(ei, ExifInterface.TAG_FLASH, exif.flash);
            	setAttributeIfNotEmpty(ei, ExifInterface.TAG_WHITE_BALANCE, exif.whiteBalance);
            	setAttributeIfNotEmpty(ei, ExifInterface.TAG_GPS_LATITUDE, exif.gpsLatitude);
            	setAttributeIfNotEmpty(ei, ExifInterface.TAG_GPS_LATITUDE_REF, exif.gpsLatitudeRef);
            	setAttributeIfNotEmpty(ei, ExifInterface.TAG_GPS_LONGITUDE, exif.gpsLongitude);
            	setAttributeIfNotEmpty(ei, ExifInterface.TAG_GPS_LONGITUDE_REF, exif.gpsLongitudeRef);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                	setAttributeIfNotEmpty(ei, ExifInterface.TAG_F_NUMBER, exif.fNumber);
                	setAttributeIfNotEmpty(ei, ExifInterface.TAG_ISO_SPEED_RATINGS, exif.isoSpeedRatings);
                	setAttributeIfNotEmpty(ei, ExifInterface.TAG_EXPOSURE_TIME, exif.exposureTime);
                }	
            }
            // DateTime always becomes the current local time in EXIF's colon-separated form;
            // exif.dateTime is never written back.
            ei.setAttribute(ExifInterface.TAG_DATETIME,
                    (new SimpleDateFormat("yyyy:MM:dd HH:mm:ss")).format(new Date(System.currentTimeMillis())));
            // The file is rewritten here; without this call, none of the set values reach disk.
            ei.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
