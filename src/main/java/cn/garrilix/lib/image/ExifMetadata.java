package cn.garrilix.lib.image;

/**
 * The EXIF tags that ExifUtils copies from one file to another, as strings; null means unset.
 */
public class ExifMetadata {
    public String imageLength;
    public String imageWidth;
    public String make;
    public String orientation;
    public String model;
    public String dateTime;
    public String flash;
    public String whiteBalance;
    public String gpsLatitude;
    public String gpsLatitudeRef;
    public String gpsLongitude;
    public String gpsLongitudeRef;
    public String isoSpeedRatings;
    public String fNumber;
    public String exposureTime;
}
