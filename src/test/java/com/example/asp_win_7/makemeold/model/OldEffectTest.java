/*
 * Ages a solid red photo with two tones and probes pixels just inside and just outside the face
 * ellipse.
 */
package com.example.asp_win_7.makemeold.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import com.example.asp_win_7.makemeold.ALAppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OldEffectTest {
    @Test
    public void onlyTheFaceEllipseIsAgedWithTheTone() {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // eyes at y 40, mouth at y 60: the ellipse is centred at (50, 50), 30 wide and 20 high
        FaceVectors vectors = new FaceVectors(new Point(40, 40), new Point(20, 45), new Point(60, 40),
                new Point(80, 45), new Point(50, 60));

        Bitmap light = new OldEffect().apply(photo, vectors, ALAppController.SkinTone.LIGHT);
        Bitmap dark = new OldEffect().apply(photo, vectors, ALAppController.SkinTone.DARK);

        // red (255, 0, 0) has grey 76: halfway gives (165, 38, 38), a quarter to (241, 211, 192) more
        assertEquals(Color.rgb(184, 81, 76), light.getPixel(50, 50));
        // (79, 50) is 29 right of centre against a half-width of 30, so it is inside. The
        // light-tone red works out as 165 + (241 - 165) / 4 = 184, and blue truncates to 38 + 154
        // / 4 = 76.
        assertEquals(Color.rgb(184, 81, 76), light.getPixel(79, 50));
        // Same pixel, other tone: the tint depends on the tone passed in.
        assertNotEquals(light.getPixel(50, 50), dark.getPixel(50, 50));
        // 31 / 30 > 1 to the right, and below that 21 / 20 > 1 upward, so both pixels stay pure
        // red.
        assertEquals(Color.RED, light.getPixel(81, 50));
        assertEquals(Color.RED, light.getPixel(50, 29));
        // apply works on a copy, so the source photo is still red.
        assertEquals(Color.RED, photo.getPixel(50, 50));
    }
}
