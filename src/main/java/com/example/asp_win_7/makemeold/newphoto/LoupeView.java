/*
 * Draws a magnifier: it shows the part of a snapshot bitmap centred on a target view, with a
 * marker drawn on top and a frame laid over it. setPreviewImage must first capture the preview
 * into mBitmap, and attachTo must set the point and the marker. onDraw draws nothing until the
 * snapshot, frame and marker all exist. release hides the loupe and moves it off-screen.
 */
package com.example.asp_win_7.makemeold.newphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.appcorner.faceaging.facechanger.agepreditctor.make.old.faceapp.R;

import com.nineoldandroids.view.ViewHelper;

public class LoupeView extends FrameLayout {
    private static final String TAG = "LoupeView";
    /**
     * The snapshot of the preview view, in the preview's own pixel coordinates; it stays null
     * until a snapshot succeeds.
     */
    public Bitmap mBitmap;
    /**
     * The centre of the attached view, used as the centre of the sampled area.
     */
    private Point mPoint;
    /**
     * Starts at 0, so the first attachTo with any non-zero resource id decodes a marker.
     */
    private int mResId;
    private Bitmap mReticule;
    private Bitmap mZoomFrame;
    public int mLeft = 0;
    public int mTop = 0;

    public LoupeView(Context context) {
        super(context);
        init();
    }

    public LoupeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoupeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // FrameLayout skips onDraw by default; this flag makes onDraw run.
        setWillNotDraw(false);
        this.mZoomFrame = BitmapFactory.decodeResource(getResources(), R.drawable.btn_zoom);
    }

    /**
     * Moves the loupe to (mLeft, mTop) and centres the sample on the target view's middle; the
     * marker bitmap is decoded again only when the resource id changes, and the old one is
     * recycled first.
     */
    public void attachTo(View view, int resId) {
        ViewHelper.setX(this, this.mLeft);
        ViewHelper.setY(this, this.mTop);
        this.mPoint = new Point();
        this.mPoint.x = ((int) ViewHelper.getX(view)) + (view.getWidth() / 2);
        this.mPoint.y = ((int) ViewHelper.getY(view)) + (view.getHeight() / 2);
        if (this.mResId != resId) {
            if (this.mReticule != null) {
                this.mReticule.recycle();
            }
            this.mReticule = BitmapFactory.decodeResource(getResources(), resId);
            this.mResId = resId;
        }
        setVisibility(View.VISIBLE);
        invalidate();
    }

    public void release() {
        setVisibility(INVISIBLE);
        // Moved off-screen by its own measured size, so the hidden loupe lies just outside the
        // top-left corner.
        ViewHelper.setX(this, -getMeasuredWidth());
        ViewHelper.setY(this, -getMeasuredHeight());
    }

    public void setPreviewImage(Bitmap bitmap, final ImageView previewImageView) {
        if (previewImageView != null) {
            // Posted so the preview has been measured; until then its size is 0 and no snapshot is
            // taken.
            previewImageView.post(new Runnable() {
                public void run() {
                    try {
                        LoupeView.this.mTop = 0;
                        // Centres the loupe on an overflowing preview, e.g. a 1200px-wide preview
                        // on a 1080px screen gives (1200 - 1080) / 2 = 60.
                        LoupeView.this.mLeft = (previewImageView.getMeasuredWidth() - LoupeView.this.getResources().getDisplayMetrics().widthPixels) / 2;
                        if (previewImageView.getMeasuredWidth() > 0 && previewImageView.getMeasuredHeight() > 0) {
                            LoupeView.this.mBitmap = Bitmap.createBitmap(previewImageView.getWidth(), previewImageView.getHeight(), Bitmap.Config.ARGB_8888);
                            previewImageView.draw(new Canvas(LoupeView.this.mBitmap));
                        }
                    } catch(Exception e) {}
                }
            });
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        int dx = 0;
        int dy = 0;
        if (this.mBitmap != null && this.mZoomFrame != null && this.mReticule != null) {
            Rect rect = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
            // When not visible, the canvas is cleared to transparent so no stale image stays on
            // screen.
            if (getVisibility() != VISIBLE) {
                Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                clearPaint.setColor(Color.TRANSPARENT);
                clearPaint.setAntiAlias(true);
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                canvas.drawRect(rect, clearPaint);
                return;
            }
            // keep the sampled area inside the bitmap and shift the reticule by the same amount
            Rect cutFrom = new Rect();
            cutFrom.left = this.mPoint.x - getMeasuredWidth() / 2;
            cutFrom.right = this.mPoint.x + getMeasuredWidth() / 2;
            cutFrom.top = this.mPoint.y - getMeasuredHeight() / 2;
            cutFrom.bottom = this.mPoint.y + getMeasuredHeight() / 2;
            // Example with a 200x200 loupe, a point at x = 50 and a 1080px-wide bitmap: left =
            // -50, so dx = -50 and the sample becomes 0..200, while the marker is drawn 50px left
            // of centre, over the true point.
            if (cutFrom.left < 0) {
                dx = cutFrom.left;
                cutFrom.left -= dx;
                cutFrom.right -= dx;
            } else if (cutFrom.right > this.mBitmap.getWidth()) {
                dx = cutFrom.right - this.mBitmap.getWidth();
                cutFrom.left -= dx;
                cutFrom.right -= dx;
            }
            if (cutFrom.top < 0) {
                dy = cutFrom.top;
                cutFrom.top -= dy;
                cutFrom.bottom -= dy;
            } else if (cutFrom.bottom > this.mBitmap.getHeight()) {
                dy = cutFrom.bottom - this.mBitmap.getHeight();
                cutFrom.top -= dy;
                cutFrom.bottom -= dy;
            }
            canvas.drawBitmap(this.mBitmap, cutFrom, rect, null);
            canvas.drawBitmap(this.mReticule, ((rect.width() - this.mReticule.getWidth()) / 2) + dx, ((rect.height() - this.mReticule.getHeight()) / 2) + dy, null);
            // The frame is drawn last and stretched over the whole view, so it covers the sample's
            // edges.
            canvas.drawBitmap(this.mZoomFrame, null, rect, null);
        }
    }
}
