/*
 * Loads an image from the app's assets and returns it as a bitmap or a pixel array of a requested
 * size. Each loader opens the asset stream, hands it to decodeScaled and closes it in a finally
 * block; an IOException is printed and null is returned. decodeScaled decodes at full resolution,
 * then crops, rotates, scales and applies alpha in that order, recycling each intermediate bitmap
 * once the next one exists. A width, height or alpha of -1 means not set.
 */
package cn.garrilix.lib.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader { 

    public static Bitmap loadBitmap(Context context, String asset, int width,
            int height, ImageMode imageMode, int alpha, boolean bScale) {
        Bitmap result = null;

        try {
            InputStream is = context.getAssets().open(asset);
            try {
                result = decodeScaled(is, width, height, imageMode, alpha, bScale);
            } finally {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static Bitmap loadBitmap(Context context, String asset, int size,
            ImageMode imageMode) {
        // Leaves the width unset, so decodeScaled makes the longer source edge equal to size and
        // keeps the aspect ratio; bScale true then resamples the image to that result.
        return loadBitmap(context, asset, -1, size, imageMode, -1, true);

    }

    public static Bitmap loadBitmap(Context context, String asset,
            ImageMode imageMode) {
        // Width and height both -1 keep the source dimensions, and bScale false skips resampling
        // altogether.
        return loadBitmap(context, asset, -1, -1, imageMode, -1, false);
    }

    private static Bitmap decodeScaled(InputStream is, int width, int height,
            ImageMode imageMode, int alpha) {
        // Used by loadBitmapSized and loadBitmapAlpha, so those two always resample to the given
        // width and height.
        return decodeScaled(is, width, height, imageMode, alpha, true);
    }

    /**
     * @param is
     *            输入图片数据流
     * @param width
     *            输出图片宽度
     * @param height
     *            输出图片高度
     * @param imageMode
     *            图片显示模式：目前支持有旋转适应，剪裁适应和非等量缩放适应
     * @param alpha
     *            图片的透明度
     * @param bScale
     *            是否按照给定的宽度和高度直接做图片缩放
     * @return 返回给定的宽高，imageMode和alpha参数处理后的图片
     */
    private static Bitmap decodeScaled(InputStream is, int width, int height,
            ImageMode imageMode, int alpha, boolean bScale) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inDither = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // With inScaled false the bitmap keeps the asset's own pixel size instead of being
        // adjusted for screen density, so the size math below works on real pixels.
        opts.inScaled = false;

        Bitmap image = BitmapFactory.decodeStream(is, null, opts);

        // 输出图片宽度没设定，则使用源图片宽度
        if (width == -1) {
            if (height == -1) {// 高度没设定，使用源图片宽高
                width = image.getWidth();
                height = image.getHeight();
            } else {// 高度设定了，则宽按比例缩放
                int srcWidth = image.getWidth();
                int srcHeight = image.getHeight();
                // The longer source edge is mapped to the requested height. Example: a 800x600
                // source with height 200 gives width 800*200/800=200 and height 600*200/800=150.
                // Multiplying before dividing keeps the integer result from truncating early.
                int longEdge = Math.max(srcWidth, srcHeight);
                width = srcWidth * height / longEdge;
                height = srcHeight * height / longEdge;
            }
        }

        Bitmap cutImage = image;
        // 源图片比例和输出图片比例不一致，并且设定了剪裁
        if (imageMode == ImageMode.CROP
                && image.getWidth() * height / width < image.getHeight()) {
            cutImage = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
                    image.getWidth() * height / width);
            image.recycle();
        }

        Matrix matrixRotate = new Matrix();

        Bitmap imageFlip = cutImage;

        // 显示图片时适应预旋转90度
        if (imageMode == ImageMode.ROTATE_90) {
            // Android rotates positive angles clockwise, so 270 degrees is a quarter turn
            // counter-clockwise.
            matrixRotate.postRotate(270);

            imageFlip = Bitmap.createBitmap(cutImage, 0, 0,
                    cutImage.getWidth(), cutImage.getHeight(), matrixRotate,
                    true);

            // createBitmap can return its source unchanged. The source is recycled only when a new
            // bitmap came back, because recycling the result would leave nothing usable.
            if (cutImage != imageFlip) {
                cutImage.recycle();
            }
        }

        // 显示图片时适应旋转并且输出图片为横向显示时
        if (width > height && imageMode == ImageMode.ROTATABLE) {
            matrixRotate.postRotate(90);
            // A 90-degree clockwise turn followed by a horizontal mirror maps (x,y) to (y,x). The
            // net effect swaps rows and columns.
            matrixRotate.postScale(-1, 1);

            image = Bitmap.createBitmap(imageFlip, 0, 0,
                    imageFlip.getWidth(), imageFlip.getHeight(), matrixRotate,
                    true);

            if (imageFlip != image) {
                imageFlip.recycle();
            }

            imageFlip = image;
        }

        Bitmap imageScale = imageFlip;
        if (bScale) {
            // The scale factors are set per axis, so the aspect ratio is not kept. Example:
            // 400x400 into 200x100 gives factors 0.5 and 0.25.
            float aspectWidth = (float) width / (float) imageFlip.getWidth();
            float aspectHeight = (float) height / imageFlip.getHeight();

            Matrix matrix = new Matrix();
            matrix.reset();
            matrix.preScale(aspectWidth, aspectHeight);

            imageScale = Bitmap
                    .createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(imageScale);
            canvas.drawBitmap(imageFlip, matrix, new Paint());
        }

        // 回收旋转和缩放前的临时图片
        if (imageScale != imageFlip) {
            imageFlip.recycle();
        }

        Bitmap imageAlpha = imageScale;

        // 透明度处理
        if (alpha != -1) {
            // Paint alpha ranges from 0 to 255. Drawing onto a fresh transparent ARGB bitmap
            // multiplies each pixel's alpha by alpha/255.
            Paint alphaPaint = new Paint();
            alphaPaint.setAlpha(alpha);
            alphaPaint.setDither(true);

            imageAlpha = Bitmap.createBitmap(imageScale.getWidth(),
                    imageScale.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(imageAlpha);
            canvas.drawBitmap(imageScale, 0, 0, alphaPaint);

            imageScale.recycle();
        }

        return imageAlpha;
    }

    public static int[] loadPixels(Context context, String asset, int width,
            int height, ImageMode imageMode) {
        return loadPixels(context, asset, width, height, imageMode, -1);
    }

    public static int[] loadPixels(Context context, String asset, int width,
            int height, ImageMode imageMode, int alpha) {
        Bitmap bitmap = loadBitmapAlpha(context, asset, width, height,
                imageMode, alpha);
        // Pixels are copied row-major with a stride of width. width and height must be the real
        // output size, which holds when both are positive, because decodeScaled then scales to
        // exactly that size.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Only the int array goes back to the caller; the bitmap is released as soon as its pixels
        // are copied.
        bitmap.recycle();
        return pixels;
    }

    public static Bitmap loadBitmapSized(Context context, String asset,
            int width, int height, ImageMode imageMode) {
        Bitmap result = null;

        try {
            InputStream is = context.getAssets().open(asset);
            try {
                // Alpha is left unset and scaling is forced on, so the result is exactly width by
                // height.
                result = decodeScaled(is, width, height, imageMode, -1);
            } finally {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static Bitmap loadBitmapAlpha(Context context, String asset,
            int width, int height, ImageMode imageMode, int alpha) {
        Bitmap result = null;

        try {
            InputStream is = context.getAssets().open(asset);
            try {
                result = decodeScaled(is, width, height, imageMode, alpha);
            } finally {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }
}
