/*
 * Checks the filter library on a synthetic 96x80 face photo. The first test creates every name in
 * the three class maps through FilterFactory and checks the class. It then applies each filter
 * once, except the slider ImageFilters, which get their own test at strengths 20 and 80. Further
 * tests cover curve files, the face filters and black-and-white output. The FaceAtEyes shadow
 * stands in for the native detector, so face code sees the face drawn by photo().
 */
package cn.garrilix.lib.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.FaceDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashMap;
import java.util.Map;

import cn.garrilix.lib.filters.effects.SkinDetectSmooth;
import cn.garrilix.lib.filters.face.DetectionState;
import cn.garrilix.lib.filters.face.FaceResult;
import cn.garrilix.lib.filters.presets.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class, shadows = FiltersTest.FaceAtEyes.class)
public class FiltersTest {
    /** The platform detector is native; this one reports the face drawn by photo(). */
    @Implements(FaceDetector.class)
    public static class FaceAtEyes {
        @RealObject
        FaceDetector real;

        @Implementation
        protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
            // Face is a non-static inner class of FaceDetector with no public constructor, so it
            // is built by reflection with the detector as its outer instance.
            FaceDetector.Face face = ReflectionHelpers.callConstructor(FaceDetector.Face.class,
                    ClassParameter.from(FaceDetector.class, real));
            ReflectionHelpers.setField(face, "mMidPointX", 48f);
            ReflectionHelpers.setField(face, "mMidPointY", 40f);
            ReflectionHelpers.setField(face, "mEyesDist", 24f);
            faces[0] = face;
            return 1;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /** A gradient with a face: eyes at (36,40) and (60,40), a red mouth below. */
    public static Bitmap photo() {
        // Gradient channels are red 40+2x (40..230), green 60+2y (60..218) and blue 200-x
        // (200..105), so nearly any filter moves some pixel.
        Bitmap b = Bitmap.createBitmap(96, 80, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 96; x++) {
                b.setPixel(x, y, Color.rgb(40 + 2 * x, 60 + 2 * y, 200 - x));
            }
        }
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        p.setColor(0xFFE0A080);
        // The skin oval covers x 28..68 and y 16..76, so corners such as (10,70) keep the plain
        // gradient.
        c.drawOval(28, 16, 68, 76, p);
        p.setColor(0xFF201010);
        c.drawCircle(36, 40, 3, p);
        c.drawCircle(60, 40, 3, p);
        p.setColor(0xFFC03040);
        // The mouth spans (40,62) to (56,66); redeyeremove is pointed at its centre, (48,64).
        c.drawRect(40, 62, 56, 66, p);
        return b;
    }

    /**
     * True when the sizes differ or any pixel differs, so a crop counts as a change even if pixels
     * survive.
     */
    static boolean changed(Bitmap a, Bitmap b) {
        if (a.getWidth() != b.getWidth() || a.getHeight() != b.getHeight()) {
            return true;
        }
        int n = a.getWidth() * a.getHeight();
        int[] pa = new int[n], pb = new int[n];
        a.getPixels(pa, 0, a.getWidth(), 0, 0, a.getWidth(), a.getHeight());
        b.getPixels(pb, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return !java.util.Arrays.equals(pa, pb);
    }

    @Test
    public void everyMappedNameCreatesItsFilterAndChangesThePhoto() {
        // Touch points for filters that need them; other names get null from points.get.
        Map<String, int[]> points = new HashMap<String, int[]>();
        points.put("whelkremove", new int[] {36, 40});
        points.put("whelkremove2", new int[] {36, 40});
        points.put("thin", new int[] {30, 50, 36, 50});
        points.put("eyeenlarge", new int[] {36, 40, 60, 40});
        points.put("crop", new int[] {10, 10, 60, 50});
        points.put("blackeyeremove", new int[] {36, 40, 60, 40});
        points.put("redeyeremove", new int[] {48, 64});
        points.put("backgroundblurround", new int[] {48, 40, 15});
        points.put("backgroundblurline", new int[] {0, 40, 96, 40, 10});
        Map<String, Class<?>> all = new HashMap<String, Class<?>>();
        all.putAll(new FilterClassMap());
        all.putAll(new EffectClassMap());
        all.putAll(new RsFilterClassMap());
        // 11+9+46 = 66 names; a name present in two maps would lower the count and fail here.
        assertEquals(11 + 9 + 46, all.size());
        for (Map.Entry<String, Class<?>> e : all.entrySet()) {
            String name = e.getKey();
            BaseFilter filter = FilterFactory.createFilter(name);
            // The factory must return exactly the mapped class, not a subclass.
            assertSame(name, e.getValue(), filter.getClass());
            if (filter instanceof ImageFilter) {
                continue; // rendered by sliderFiltersFollowTheirStrength
            }
            Bitmap in = photo();
            Bitmap out = filter.apply(context, in, points.get(name));
            assertNotNull(name, out);
            // The XOR passes when exactly one side holds: "rsoriginal" must leave the photo
            // unchanged, and every other filter must change it.
            assertTrue(name, name.equals("rsoriginal") != changed(photo(), out));
        }
        // The decorator screen names one-key filters without the "rs" prefix.
        assertTrue(FilterFactory.createFilter("clvivid") instanceof cn.garrilix.lib.filters.global.VividFilter);
        // An unknown name gives null rather than an exception.
        assertEquals(null, FilterFactory.createFilter("nosuchfilter"));
    }

    @Test
    public void curveFileGivesOneCurvePerChannelThroughItsPoints() {
        // Each channel is a 256-entry lookup table through the file's points, so red maps 64 to 34
        // and 96 to 84.
        CurveData lomo = new CurveData(context, "curves/lomo.dat");
        assertEquals(34, lomo.getRedCurve()[64]);
        assertEquals(84, lomo.getRedCurve()[96]);
        assertEquals(128, lomo.getGreenCurve()[128]);
        assertEquals(232, lomo.getBlueCurve()[255]);
        // The no-argument CurveData leaves 77 at 77.
        assertEquals(77, new CurveData().getGreenCurve()[77]);
    }

    @Test
    public void sliderFiltersFollowTheirStrength() {
        for (String name : new FilterClassMap().keySet()) {
            ImageFilter filter = (ImageFilter) FilterFactory.createFilter(name);
            filter.setSourceBitmap(context, photo());
            Bitmap low = filter.render(context, 20);
            // Copied before the second render, so if render reuses its bitmap the low result
            // cannot change under it.
            low = low.copy(low.getConfig(), false);
            Bitmap high = filter.render(context, 80);
            // The strength-80 result must differ both from the input and from the strength-20
            // result.
            assertTrue(name, changed(photo(), high));
            assertTrue(name, changed(low, high));
            filter.releaseBitmap();
        }
        // By name at the default strength, through the factory.
        assertTrue(changed(photo(), FilterFactory.apply(context, "lomodrag", photo())));
    }

    @Test
    public void faceFiltersWorkOnTheFace() {
        Bitmap out = photo();
        // Given the rectangle and the UNKNOWN state, beautify must report POSITIVE and alter out
        // in place.
        assertEquals(DetectionState.POSITIVE,
                FaceBeautifyFilter.beautify(photo(), out, new int[] {25, 25, 40, 40}, DetectionState.UNKNOWN, null));
        assertTrue(changed(photo(), out));
        FaceResult found = new FaceResult();
        // found is filled with the single face reported by the FaceAtEyes shadow.
        AutoBeautifyFilter.beautify(context, photo(), photo(), new int[] {35, 35, 90, 30}, DetectionState.UNKNOWN, found);
        assertEquals(1, found.faces.length);
        AbstractBitmapFilter[] faceFilters = {new AutoBeautifyFilter(), new FaceBeautifyFilter()};
        for (AbstractBitmapFilter f : faceFilters) {
            assertTrue(f.getClass().getSimpleName(), changed(photo(), f.apply(context, photo())));
        }
        // The eye warp reaches the picture even with no smoothing on top.
        assertTrue(changed(photo(), FaceRetouch.retouchFace(context, photo(), 100, 0, 0)));
        Bitmap mask = photo();
        // Writes its detection result into mask, which must then differ from the photo.
        SkinDetectSmooth.applySkinDetection(photo(), mask, false);
        assertTrue(changed(photo(), mask));
    }

    @Test
    public void blackAndWhiteStaysGreyInsteadOfGoingBlack() {
        Bitmap bw = FilterFactory.apply(context, "rsclheibai", photo());
        // (10,70) lies outside the skin oval, so it holds gradient colour; the result must be an
        // equal-channel grey above 100.
        int p = bw.getPixel(10, 70);
        assertTrue(Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p) && Color.red(p) > 100);
    }
}
