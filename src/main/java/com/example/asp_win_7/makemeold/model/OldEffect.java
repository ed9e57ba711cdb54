package com.example.asp_win_7.makemeold.model;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.example.asp_win_7.makemeold.ALAppController;

/**
 * Greys the face and tints it with the skin tone. The face is an ellipse centred midway between the
 * eyes' midpoint and the mouth, half as wide as the ears are apart and as high as the mouth is below
 * the eyes' midpoint.
 */
public class OldEffect extends Effect {
    /** The tint of each skin tone, in the order of ALAppController.SkinTone. */
    private static final int[] TONE_COLORS = {0xFFF1D3C0, 0xFFC08A64, 0xFF6B4530};

    @Override
    public Bitmap apply(Bitmap photo, FaceVectors vectors, ALAppController.SkinTone tone) {
        float eyesX = (vectors.leftEye.x + vectors.rightEye.x) / 2f;
        float eyesY = (vectors.leftEye.y + vectors.rightEye.y) / 2f;
        float centreX = (eyesX + vectors.mouth.x) / 2f;
        float centreY = (eyesY + vectors.mouth.y) / 2f;
        float halfWidth = (float) Math.hypot(vectors.rightEar.x - vectors.leftEar.x, vectors.rightEar.y - vectors.leftEar.y) / 2f;
        float halfHeight = (float) Math.hypot(vectors.mouth.x - eyesX, vectors.mouth.y - eyesY);
        int toneColor = TONE_COLORS[tone.ordinal()];

        int width = photo.getWidth();
        int height = photo.getHeight();
        int[] pixels = new int[width * height];
        photo.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float dx = (x - centreX) / halfWidth;
                float dy = (y - centreY) / halfHeight;
                if (dx * dx + dy * dy <= 1) {
                    int i = y * width + x;
                    int color = pixels[i];
                    int grey = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
                    pixels[i] = Color.argb(Color.alpha(color),
                            age(Color.red(color), grey, Color.red(toneColor)),
                            age(Color.green(color), grey, Color.green(toneColor)),
                            age(Color.blue(color), grey, Color.blue(toneColor)));
                }
            }
        }
        Bitmap aged = photo.copy(Bitmap.Config.ARGB_8888, true);
        aged.setPixels(pixels, 0, width, 0, 0, width, height);
        return aged;
    }

    /** Halfway to the grey, then a quarter of the way to the tone. */
    private static int age(int channel, int grey, int tone) {
        int greyed = (channel + grey) / 2;
        return greyed + (tone - greyed) / 4;
    }
}
