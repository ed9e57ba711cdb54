/*
 * Drives NewPhotoActivity under Robolectric the way a user would. Each test starts it from a file
 * Uri of a red PNG or from a "load_image" extra, then clicks buttons or sends touch events. It
 * then reads back the model, views, toasts, window flags and saved files. The activity,
 * ALAppController and DataManager keep static state, so resetStatics puts those values back after
 * every test. Some tests start several activities in a row, and a later start sees files an
 * earlier one saved.
 */
package com.example.asp_win_7.makemeold.newphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.appcorner.faceaging.facechanger.agepreditctor.make.old.faceapp.R;
import com.example.asp_win_7.makemeold.ALAppController;
import com.example.asp_win_7.makemeold.EyesAndMouthView;
import com.example.asp_win_7.makemeold.blazar.Model;
import com.example.asp_win_7.makemeold.datamanager.DataManager;
import com.example.asp_win_7.makemeold.model.OldEffect;
import com.facebook.ads.NativeBannerAd;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The points screen as the app starts it: NewPhotoActivity with a photo. */
@RunWith(RobolectricTestRunner.class)
public class EyesAndMouthFragmentTest {
    /**
     * Width and height of the red test photo; the scaling checks divide it by the touch view's
     * height.
     */
    private static final int PHOTO_SIZE = 200;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Without this reset, a null bitmap, a male flag, a dark tone or a working image path would
     * leak into the next test.
     */
    @After
    public void resetStatics() {
        NewPhotoActivity.setCurrentBitmap(null);
        NewPhotoActivity.setIsMale(false);
        ALAppController.skinTone = ALAppController.SkinTone.LIGHT;
        // Null makes the next getWorkingImagePath call create a fresh time-based name.
        DataManager.loadWorkingImage(null);
    }

    private Intent photoIntent() throws Exception {
        Bitmap photo = Bitmap.createBitmap(PHOTO_SIZE, PHOTO_SIZE, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so after decoding the pixels can still be compared with Color.RED.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
    }

    private static NewPhotoActivity start(Intent intent) {
        NewPhotoActivity activity = Robolectric.buildActivity(NewPhotoActivity.class, intent).setup().get();
        // Idling the main looper runs posted work, such as the fragment transaction committed in
        // onCreate, before the test looks at views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static EyesAndMouthFragment pointsScreen(Activity activity) {
        // flfl is the container both screens go into; null means no screen is there.
        return (EyesAndMouthFragment) activity.getFragmentManager().findFragmentById(R.id.flfl);
    }

    /**
     * Serves Next, He and the skin-tone buttons alike, returning the model that the points screen
     * holds after the click has run.
     */
    private static Model click(Activity activity, int button) {
        // The fragment is taken before the click, because Next replaces it in the container; its
        // mModel stays null when no model was built.
        EyesAndMouthFragment fragment = pointsScreen(activity);
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.mModel;
    }

    @Test
    public void startShowsThePhotoOnThePointsScreen() throws Exception {
        NewPhotoActivity activity = start(photoIntent());

        ImageView preview = activity.findViewById(R.id.preview_image);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        // The same instance, not just equal pixels: the preview shows the shared current bitmap
        // itself.
        assertSame(NewPhotoActivity.getCurrentBitmap(), shown);
        assertEquals(PHOTO_SIZE, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(10, 10));
        View touchView = activity.findViewById(R.id.eyes_and_mouth_touch_view);
        // The touch layer must match the preview in size, because the marker spots and the later
        // scaling use its height.
        assertEquals(preview.getWidth(), touchView.getWidth());
        assertEquals(preview.getHeight(), touchView.getHeight());
        // The window must start touchable.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void backButtonGoesBack() throws Exception {
        NewPhotoActivity activity = start(photoIntent());

        activity.findViewById(R.id.back).performClick();

        // Back on the first screen finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAPhotoTheScreenIsPoppedWithAToast() {
        // No model is saved under this path, so load throws in onCreate and the current bitmap
        // stays null.
        NewPhotoActivity activity = start(new Intent().putExtra("load_image", "nothing_saved_here"));

        assertEquals("Please Take Another Image", ShadowToast.getTextOfLatestToast());
        // The points screen sees there is no photo, shows a toast and takes itself out of the
        // container.
        assertNull(pointsScreen(activity));
    }

    @Test
    public void draggingAMarkerMovesItsPointUnderTheLoupe() throws Exception {
        NewPhotoActivity activity = start(photoIntent());
        EyesAndMouthView touchView = activity.findViewById(R.id.eyes_and_mouth_touch_view);
        // The loupe is the last child because EyesAndMouthView adds it after the five markers.
        View loupe = touchView.getChildAt(touchView.getChildCount() - 1);
        Point eye = touchView.getLeftEyePoint();

        // A press 3 pixels off the left eye's centre still picks the left eye, since it is the
        // nearest marker.
        touchView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, eye.x + 3, eye.y + 3, 0));
        touchView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 60, 0));
        // The move puts the marker's centre on the touch point, so its point reads back as (50,
        // 60).
        assertEquals(new Point(50, 60), touchView.getLeftEyePoint());
        assertEquals(View.VISIBLE, loupe.getVisibility());
        touchView.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 60, 0));

        // Lifting hides the loupe but leaves the marker where it was dropped.
        assertEquals(View.INVISIBLE, loupe.getVisibility());
        assertEquals(new Point(50, 60), touchView.getLeftEyePoint());
        // The right eye kept its own spot, so only the picked marker moved.
        assertNotEquals(eye, touchView.getRightEyePoint());
    }

    @Test
    public void nextBuildsAndSavesTheModelAndOpensTheEffectsScreen() throws Exception {
        NewPhotoActivity activity = start(photoIntent());
        EyesAndMouthView touchView = activity.findViewById(R.id.eyes_and_mouth_touch_view);
        Point eye = touchView.getLeftEyePoint();
        Point mouth = touchView.getMouthPoint();
        // The view-to-photo factor is the height ratio that FaceVectors.scale applies; for
        // example, 200 / 400 = 0.5 for a view 400 pixels high.
        float toPhoto = (float) PHOTO_SIZE / touchView.getHeight();

        Model model = click(activity, R.id.btn_next_plx);

        assertTrue(model.getEffect() instanceof OldEffect);
        assertFalse(model.isMale);
        // Model points are the marker centres times toPhoto, each coordinate rounded as scale
        // does.
        assertEquals(new Point(Math.round(eye.x * toPhoto), Math.round(eye.y * toPhoto)), model.faceVectors.leftEye);
        assertEquals(new Point(Math.round(mouth.x * toPhoto), Math.round(mouth.y * toPhoto)), model.faceVectors.mouth);
        // create saved the properties file under the working image path inside the files dir.
        assertTrue(new File(activity.getFilesDir(), DataManager.getWorkingImagePath() + "/model.properties").isFile());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.flfl) instanceof EffectsFragment);
        // The effects screen's view is the GLView, an ImageView that holds the rendering.
        ImageView rendering = (ImageView) activity.getFragmentManager().findFragmentById(R.id.flfl).getView();
        Bitmap aged = ((BitmapDrawable) rendering.getDrawable()).getBitmap();
        // The corner is outside the face ellipse, so it keeps the photo's red.
        assertEquals(Color.RED, aged.getPixel(0, 0));
        // From the start spots, the mouth is about 0.26 × 200 = 52 photo pixels below the eyes,
        // which is the ellipse's half-height. The centre is midway, 26 above the mouth, so a point
        // 20 above the mouth is inside and gets aged.
        assertNotEquals(Color.RED, aged.getPixel(model.faceVectors.mouth.x, model.faceVectors.mouth.y - 20));
        // The effects screen's onResume cleared the flag that was set while the model was built.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // what Back does on a device: the points screen comes back
        activity.getFragmentManager().popBackStackImmediate();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.flfl) instanceof EyesAndMouthFragment);
    }

    @Test
    public void heBuildsAMaleModel() throws Exception {
        // The He button builds the same model as Next but flags it male.
        assertTrue(click(start(photoIntent()), R.id.btn_he_wolf).isMale);
    }

    @Test
    public void eachSkinToneButtonBuildsWithItsTone() throws Exception {
        int[] buttons = {R.id.selectionImageButton0, R.id.selectionImageButton1, R.id.selectionImageButton2,
                R.id.selectionImageButton3, R.id.selectionImageButton4, R.id.selectionImageButton5};
        ALAppController.SkinTone[] tones = ALAppController.SkinTone.values();
        for (int i = 0; i < buttons.length; i++) {
            // Each button gets a fresh activity, so every model starts from the reset LIGHT tone.
            Model model = click(start(photoIntent()), buttons[i]);
            // Two buttons per tone: i / 2 maps buttons 0 and 1 to LIGHT, 2 and 3 to MEDIUM, and 4
            // and 5 to DARK.
            assertEquals("button " + i, tones[i / 2], model.skinTone);
            assertFalse(model.isMale);
        }
    }

    @Test
    public void nextWithoutAPhotoStaysWithAToast() throws Exception {
        NewPhotoActivity activity = start(photoIntent());
        // Clearing the shared bitmap after start means Next finds no photo.
        NewPhotoActivity.setCurrentBitmap(null);

        assertNull(click(activity, R.id.btn_next_plx));

        assertEquals("Please Take Another Image", ShadowToast.getTextOfLatestToast());
        assertTrue(pointsScreen(activity) != null);
        // A failed Next must not leave touches blocked.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void loadImageReopensTheSavedModel() throws Exception {
        NewPhotoActivity first = start(photoIntent());
        // DARK is set only while He builds the first model, so the saved tone differs from the
        // LIGHT set back two lines below.
        ALAppController.skinTone = ALAppController.SkinTone.DARK;
        click(first, R.id.btn_he_wolf);
        String path = DataManager.getWorkingImagePath();
        ALAppController.skinTone = ALAppController.SkinTone.LIGHT;
        // The files-dir entries are counted so the test can check that reopening adds no new model
        // folder.
        int saved = first.getFilesDir().list().length;

        // Next on the reopened path rebuilds from the saved file, so male and DARK come back even
        // though the global tone is now LIGHT.
        Model model = click(start(new Intent().putExtra("load_image", path)), R.id.btn_next_plx);

        assertTrue(model.getEffect() instanceof OldEffect);
        assertTrue(model.isMale);
        assertEquals(ALAppController.SkinTone.DARK, model.skinTone);
        // The count is unchanged, so the reopened model is saved back into the same folder.
        assertEquals(saved, first.getFilesDir().list().length);
        // The loaded path stays current instead of getting a fresh name.
        assertEquals(path, DataManager.getWorkingImagePath());

        // the saved model is gone by the time Next is tapped: the screen stays, with a toast
        NewPhotoActivity again = start(new Intent().putExtra("load_image", path));
        // The file is deleted after start has loaded the photo, so only the load done by Next
        // fails.
        assertTrue(new File(first.getFilesDir(), path + "/model.properties").delete());
        assertNull(click(again, R.id.btn_next_plx));
        assertEquals("Please Take Another Image", ShadowToast.getTextOfLatestToast());
        assertTrue(pointsScreen(again) != null);
    }

    @Test
    public void withoutAnAdTheAdCardIsGone() throws Exception {
        NewPhotoActivity activity = start(photoIntent());

        // No ad was handed in, so the ad card is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.cv_native_ad).getVisibility());
    }

    @Test
    public void aHandedInAdIsShownInTheCard() throws Exception {
        // Sets the title, social context, sponsored label and call-to-action text of the next ad;
        // the asserts below expect them in their views.
        NativeBannerAd.setNextAd("Old Times", "1k likes", "Sponsored", "Install");
        NewPhotoActivity activity = start(photoIntent());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_native_ad).getVisibility());
        assertEquals("Old Times", ((TextView) activity.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("1k likes", ((TextView) activity.findViewById(R.id.native_ad_social_context)).getText().toString());
        assertEquals("Sponsored", ((TextView) activity.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        TextView callToAction = activity.findViewById(R.id.native_ad_call_to_action);
        assertEquals("Install", callToAction.getText().toString());
        assertEquals(View.VISIBLE, callToAction.getVisibility());
    }

    @Test
    public void anAdThatArrivesAfterTheUserLeftIsDropped() throws Exception {
        NewPhotoActivity activity = start(photoIntent());
        // Next moves to the effects screen; the ad set afterwards is for the points screen when it
        // comes back.
        click(activity, R.id.btn_next_plx);
        NativeBannerAd.setNextAd("Old Times", "1k likes", "Sponsored", "Install");

        // Back twice, before the points screen's new ad has come
        activity.getFragmentManager().popBackStackImmediate();
        // Both pops run at once, with no idle between them, so any ad posted to the looper arrives
        // only at the idle below.
        activity.getFragmentManager().popBackStackImmediate();
        shadowOf(Looper.getMainLooper()).idle();

        // The container is empty when the ad arrives, so the late ad has no screen to fill and the
        // test passes without an exception.
        assertNull(pointsScreen(activity));
    }
}
