/*
 * Checks that scale multiplies each of the five points by bitmap height over view height, rounding
 * each coordinate.
 */
package com.example.asp_win_7.makemeold.model;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceVectorsTest {
    @Test
    public void scaleTurnsEveryViewPointIntoABitmapPoint() {
        FaceVectors vectors = new FaceVectors(new Point(100, 120), new Point(40, 150), new Point(220, 120),
                new Point(280, 150), new Point(160, 230));

        // The factor is 800 / 320 = 2.5, so (100, 120) becomes (250, 300) and (40, 150) becomes
        // (100, 375).
        vectors.scale(320, 800);

        assertEquals(new Point(250, 300), vectors.leftEye);
        assertEquals(new Point(100, 375), vectors.leftEar);
        assertEquals(new Point(550, 300), vectors.rightEye);
        assertEquals(new Point(700, 375), vectors.rightEar);
        assertEquals(new Point(400, 575), vectors.mouth);
    }
}
