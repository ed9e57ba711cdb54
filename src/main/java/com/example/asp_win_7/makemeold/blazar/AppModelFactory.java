/*
 * Turns a photo, its face points, an effect and a sex flag into a Model, and writes it to disk so
 * the same model can be rebuilt later. create fixes the skin tone by reading the shared
 * ALAppController.skinTone at build time, then writes the photo, then a properties file. load
 * reads the properties file first, then decodes the photo, and rebuilds every field from those
 * keys. Because the saved tone is restored, a loaded model keeps its own tone even if the global
 * one has changed since.
 */
package com.example.asp_win_7.makemeold.blazar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.example.asp_win_7.makemeold.ALAppController;
import com.example.asp_win_7.makemeold.model.AppEffectFactory;
import com.example.asp_win_7.makemeold.model.Effect;
import com.example.asp_win_7.makemeold.model.FaceVectors;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Builds models and keeps them. A model is saved in a folder of the app's files dir named by its
 * working image path: the photo as PHOTO, the rest as PROPERTIES.
 */
public class AppModelFactory {
    private static final String PHOTO = "photo.png";
    private static final String PROPERTIES = "model.properties";
    private static final String[] POINTS = {"leftEye", "leftEar", "rightEye", "rightEar", "mouth"};

    /** Builds a model with the current skin tone and saves it under path. */
    public static Model create(Context context, String path, Bitmap photo, FaceVectors vectors, Effect effect, boolean isMale) throws IOException {
        // A null photo fails here, before any folder or file is made.
        if (photo == null) {
            throw new IOException("no photo");
        }
        // The model is built before anything is saved, so its skinTone is the global tone at this
        // moment, and that value is what gets written below.
        Model model = new Model(photo, vectors, effect, isMale, ALAppController.skinTone);
        File dir = new File(context.getFilesDir(), path);
        // An existing folder is reused, so saving again under the same path overwrites both files
        // in place.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        try (OutputStream out = new FileOutputStream(new File(dir, PHOTO))) {
            // compress reports failure by returning false instead of throwing, so the false is
            // turned into an IOException here.
            if (!photo.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("photo not saved");
            }
        }
        Properties properties = new Properties();
        // The points are listed in the same order as POINTS, so key and point pair up by index; a
        // point (120, 96) is stored as the string "120,96".
        Point[] points = {vectors.leftEye, vectors.leftEar, vectors.rightEye, vectors.rightEar, vectors.mouth};
        for (int i = 0; i < POINTS.length; i++) {
            properties.setProperty(POINTS[i], points[i].x + "," + points[i].y);
        }
        properties.setProperty("isMale", String.valueOf(isMale));
        properties.setProperty("skinTone", model.skinTone.name());
        // With no effect no "effect" key is written, and load then finds no match and gives a null
        // effect.
        if (effect != null) {
            properties.setProperty("effect", effect.getClass().getName());
        }
        try (OutputStream out = new FileOutputStream(new File(dir, PROPERTIES))) {
            properties.store(out, null);
        }
        return model;
    }

    /** Reads back the model that create saved under path. */
    public static Model load(Context context, String path) throws IOException {
        File dir = new File(context.getFilesDir(), path);
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(new File(dir, PROPERTIES))) {
            properties.load(in);
        }
        // decodeFile returns null instead of throwing when the file is missing or unreadable,
        // which is why null is checked.
        Bitmap photo = BitmapFactory.decodeFile(new File(dir, PHOTO).getPath());
        if (photo == null) {
            throw new IOException("no photo in " + dir);
        }
        Point[] points = new Point[POINTS.length];
        for (int i = 0; i < POINTS.length; i++) {
            // Splitting "120,96" gives x = 120 and y = 96.
            String[] xy = properties.getProperty(POINTS[i]).split(",");
            points[i] = new Point(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
        }
        Effect effect = null;
        String effectName = properties.getProperty("effect");
        // The saved class name is matched against fresh instances from AppEffectFactory, so a name
        // that no effect has leaves the effect null.
        for (Effect candidate : AppEffectFactory.getEffects()) {
            if (candidate.getClass().getName().equals(effectName)) {
                effect = candidate;
            }
        }
        // points follows POINTS order, which is also the FaceVectors constructor's order: leftEye,
        // leftEar, rightEye, rightEar, mouth.
        return new Model(photo, new FaceVectors(points[0], points[1], points[2], points[3], points[4]), effect,
                Boolean.parseBoolean(properties.getProperty("isMale")),
                ALAppController.SkinTone.valueOf(properties.getProperty("skinTone")));
    }
}
