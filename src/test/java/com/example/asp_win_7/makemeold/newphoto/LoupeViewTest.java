/*
 * Draws a LoupeView with its point near the left edge of a striped snapshot. Pixel by pixel, it
 * checks that the window is shifted to stay inside the snapshot while the reticule stays over the
 * point.
 */
package com.example.asp_win_7.makemeold.newphoto;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.appcorner.faceaging.facechanger.agepreditctor.make.old.faceapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoupeViewTest {
    @Test
    public void nearAnEdgeTheWindowStaysInsideTheSnapshotAndTheReticuleOverThePoint() {
        Context context = RuntimeEnvironment.getApplication();
        LoupeView loupe = new LoupeView(context);
        loupe.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        loupe.layout(0, 0, 200, 200);
        // every column of the snapshot has its own colour
        Bitmap snapshot = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                // Red is x & 0xff and green x >> 8, so column 300 is rgb(44, 1, 0) and no two
                // columns match; rows are alike, so only horizontal placement is tested.
                snapshot.setPixel(x, y, Color.rgb(x & 0xff, x >> 8, 0));
            }
        }
        loupe.mBitmap = snapshot;
        View marker = new View(context);
        // The marker's centre, (40, 210), is the point the loupe follows.
        marker.layout(30, 200, 50, 220);

        loupe.attachTo(marker, R.drawable.reticule);
        Bitmap drawn = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        loupe.draw(new Canvas(drawn));

        // The point x = 40 would put the window at -60..140; it is shifted to 0..200.
        assertEquals(snapshot.getPixel(20, 100), drawn.getPixel(20, 100));
        assertEquals(snapshot.getPixel(180, 100), drawn.getPixel(180, 100));
        // Snapshot column 40 is rgb(40, 0, 0), not pure red, so red here comes from the reticule.
        assertEquals(Color.RED, drawn.getPixel(40, 100));
        assertEquals(Color.RED, drawn.getPixel(40, 94));
    }
}
