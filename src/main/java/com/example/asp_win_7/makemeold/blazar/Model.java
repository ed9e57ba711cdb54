package com.example.asp_win_7.makemeold.blazar;

import android.graphics.Bitmap;

import com.example.asp_win_7.makemeold.ALAppController;
import com.example.asp_win_7.makemeold.model.Effect;
import com.example.asp_win_7.makemeold.model.FaceVectors;

/** An ageing model: a photo, the face points on it and what it is aged with. */
public class Model {
    public final Bitmap photo;
    public final FaceVectors faceVectors;
    private final Effect effect;
    public final boolean isMale;
    public final ALAppController.SkinTone skinTone;
    public boolean shouldLaunchShareMenu = false;

    public Model(Bitmap photo, FaceVectors faceVectors, Effect effect, boolean isMale, ALAppController.SkinTone skinTone) {
        this.photo = photo;
        this.faceVectors = faceVectors;
        this.effect = effect;
        this.isMale = isMale;
        this.skinTone = skinTone;
    }

    /** The selected effect, or null. */
    public Effect getEffect() {
        return effect;
    }

    /** The photo aged by the effect, or the photo itself where there is no effect. */
    public Bitmap render() {
        return effect == null ? photo : effect.apply(photo, faceVectors, skinTone);
    }
}
