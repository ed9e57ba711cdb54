package com.example.asp_win_7.makemeold.model;

import android.graphics.Bitmap;

import com.example.asp_win_7.makemeold.ALAppController;

/** An ageing effect. */
public abstract class Effect {
    /** Returns an aged copy of the photo; the photo itself is left as it is. */
    public abstract Bitmap apply(Bitmap photo, FaceVectors vectors, ALAppController.SkinTone tone);
}
