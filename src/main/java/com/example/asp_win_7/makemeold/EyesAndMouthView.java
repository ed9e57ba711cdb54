package com.example.asp_win_7.makemeold;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.appcorner.faceaging.facechanger.agepreditctor.make.old.faceapp.R;
import com.example.asp_win_7.makemeold.newphoto.LoupeView;

/**
 * Touch layer over the preview photo, of the same size and place: five markers that the user drags
 * onto the eyes, the ears and the mouth, and a loupe that magnifies the photo under the marker
 * being dragged.
 */
public class EyesAndMouthView extends FrameLayout {
    private static final int LOUPE_SIZE_DP = 100;
    /**
     * Where the markers start, as fractions of the view's width and height, in the order of
     * markers: left eye, right eye, left ear, right ear, mouth.
     */
    private static final float[][] FACE_SPOTS = {
            {0.4f, 0.42f}, {0.6f, 0.42f}, {0.3f, 0.48f}, {0.7f, 0.48f}, {0.5f, 0.68f}};

    private final ImageView leftEye;
    private final ImageView rightEye;
    private final ImageView leftEar;
    private final ImageView rightEar;
    private final ImageView mouth;
    private final ImageView[] markers;
    private final LoupeView loupe;
    private ImageView dragged;

    public EyesAndMouthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftEye = addMarker(R.drawable.marker_eye);
        rightEye = addMarker(R.drawable.marker_eye);
        leftEar = addMarker(R.drawable.marker_ear);
        rightEar = addMarker(R.drawable.marker_ear);
        mouth = addMarker(R.drawable.marker_mouth);
        markers = new ImageView[] {leftEye, rightEye, leftEar, rightEar, mouth};
        // Added last, so the loupe is drawn over the markers.
        loupe = new LoupeView(context);
        loupe.setVisibility(INVISIBLE);
        int loupeSize = (int) (LOUPE_SIZE_DP * getResources().getDisplayMetrics().density);
        addView(loupe, loupeSize, loupeSize);
    }

    private ImageView addMarker(int drawable) {
        ImageView marker = new ImageView(getContext());
        marker.setImageResource(drawable);
        addView(marker, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        return marker;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (int i = 0; i < markers.length; i++) {
            moveCentre(markers[i], FACE_SPOTS[i][0] * w, FACE_SPOTS[i][1] * h);
        }
    }

    /** A press picks the nearest marker, moving drags it under the loupe, lifting ends the drag. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = nearest(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveCentre(dragged, event.getX(), event.getY());
                loupe.attachTo(dragged, R.drawable.reticule);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                loupe.release();
                return true;
        }
        return false;
    }

    private ImageView nearest(float x, float y) {
        ImageView nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        for (ImageView marker : markers) {
            Point centre = centre(marker);
            float distance = (float) Math.hypot(centre.x - x, centre.y - y);
            if (distance < nearestDistance) {
                nearest = marker;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    private static void moveCentre(View marker, float x, float y) {
        marker.setX(x - marker.getMeasuredWidth() / 2f);
        marker.setY(y - marker.getMeasuredHeight() / 2f);
    }

    private static Point centre(View marker) {
        return new Point((int) marker.getX() + marker.getWidth() / 2, (int) marker.getY() + marker.getHeight() / 2);
    }

    /** Shows the photo in the preview_image beside this view, and lets the loupe magnify it. */
    public void setPreviewImageBitmap(Bitmap bitmap) {
        ImageView preview = ((View) getParent()).findViewById(R.id.preview_image);
        preview.setImageBitmap(bitmap);
        loupe.setPreviewImage(bitmap, preview);
    }

    public Point getLeftEyePoint() {
        return centre(leftEye);
    }

    public Point getLeftEarPoint() {
        return centre(leftEar);
    }

    public Point getRightEyePoint() {
        return centre(rightEye);
    }

    public Point getRightEarPoint() {
        return centre(rightEar);
    }

    public Point getMouthPoint() {
        return centre(mouth);
    }
}
