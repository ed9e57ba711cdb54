/*
 * Starts the points screen and holds, in static fields, the state that screen and the effects
 * screen share. onCreate first makes the "load_image" path the current working image, or null for
 * a new one. It then fills the current bitmap, either from the saved model or by decoding the
 * intent's data Uri. Any failure only prints a stack trace and leaves the bitmap null for the
 * screens to handle.
 */
package com.example.asp_win_7.makemeold.newphoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.appcorner.faceaging.facechanger.agepreditctor.make.old.faceapp.R;
import com.example.asp_win_7.makemeold.blazar.AppModelFactory;
import com.example.asp_win_7.makemeold.datamanager.DataManager;
import com.example.asp_win_7.makemeold.model.FaceVectors;

import java.io.InputStream;

/**
 * The launcher. It takes the photo from the intent's data Uri, or with a "load_image" extra the
 * photo of that saved working image, and shows the points screen for it. The screens share what
 * is kept here.
 */
public class NewPhotoActivity extends Activity {
    /**
     * These are statics, so their values outlive the activity and carry into later launches until
     * they are set again.
     */
    private static boolean sIsMale;
    private static Bitmap sCurrentBitmap;
    private static FaceVectors sCurrentFaceVectors;
    private static EffectsFragment sEffectsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_photo);
        String path = getIntent().getStringExtra("load_image");
        // A null path makes DataManager create a fresh time-based name on its next
        // getWorkingImagePath call.
        DataManager.loadWorkingImage(path);
        // The bitmap is cleared first so that, if loading fails, the bitmap from an earlier launch
        // can't remain current.
        setCurrentBitmap(null);
        try {
            if (path != null) {
                setCurrentBitmap(AppModelFactory.load(this, path).photo);
            } else {
                try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
                    setCurrentBitmap(BitmapFactory.decodeStream(in));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On recreation the fragment manager restores the points screen by itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.flfl, new EyesAndMouthFragment()).addToBackStack(null).commit();
        }
    }

    public static boolean isMale() {
        return sIsMale;
    }

    public static void setIsMale(boolean isMale) {
        sIsMale = isMale;
    }

    public static Bitmap getCurrentBitmap() {
        return sCurrentBitmap;
    }

    public static void setCurrentBitmap(Bitmap bitmap) {
        sCurrentBitmap = bitmap;
    }

    public static FaceVectors getCurrentFaceVectors() {
        return sCurrentFaceVectors;
    }

    public static void setCurrentFaceVectors(FaceVectors faceVectors) {
        sCurrentFaceVectors = faceVectors;
    }

    public static void setEffectsFragment(EffectsFragment effectsFragment) {
        sEffectsFragment = effectsFragment;
    }
}
