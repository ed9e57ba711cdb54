package com.example.asp_win_7.makemeold.model;

import android.graphics.Point;

/** The points of a face that a model is built from. */
public class FaceVectors {
    public final Point leftEye;
    public final Point leftEar;
    public final Point rightEye;
    public final Point rightEar;
    public final Point mouth;

    public FaceVectors(Point leftEye, Point leftEar, Point rightEye, Point rightEar, Point mouth) {
        this.leftEye = leftEye;
        this.leftEar = leftEar;
        this.rightEye = rightEye;
        this.rightEar = rightEar;
        this.mouth = mouth;
    }

    /** Turns points of a view viewHeight high into points of a bitmap bitmapHeight high. */
    public void scale(int viewHeight, int bitmapHeight) {
        float factor = (float) bitmapHeight / viewHeight;
        for (Point point : new Point[] {leftEye, leftEar, rightEye, rightEar, mouth}) {
            point.set(Math.round(point.x * factor), Math.round(point.y * factor));
        }
    }
}
