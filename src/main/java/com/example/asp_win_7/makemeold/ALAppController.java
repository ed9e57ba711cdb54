package com.example.asp_win_7.makemeold;

/** The app-wide skin tone that the skin-tone buttons set and new models are built with. */
public class ALAppController {
    public enum SkinTone { LIGHT, MEDIUM, DARK }

    public static SkinTone skinTone = SkinTone.LIGHT;
}
