package com.example.asp_win_7.makemeold;

import android.graphics.Bitmap;

public class Utilities {
    /** A pending bitmap that replaces the current photo when the model is built. */
    public static Bitmap mBitmap_tmp;
}
