/*
 * Checks LargeViewFragment's three sizing methods on fixed screens. Each test picks a screen
 * through Robolectric qualifiers and passes a view to one method. It then reads back the width and
 * height written into the view's layout params, and the static blazarViewHeight, which must equal
 * that height.
 */
package com.example.asp_win_7.makemeold.newphoto;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sizing rules, with the examples of their comments. */
@RunWith(RobolectricTestRunner.class)
public class LargeViewFragmentTest {
    private final LargeViewFragment fragment = new LargeViewFragment();
    private View view;

    @Before
    public void attach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitNow();
        view = new View(activity);
        // A fresh View has no layout params, and assertSize reads them, so the methods get a
        // zero-sized set to write into.
        view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    @After
    public void resetHeight() {
        // blazarViewHeight is static, so it is put back after each test to keep one test's value
        // out of the next.
        LargeViewFragment.blazarViewHeight = 450;
    }

    private void assertSize(int width, int height) {
        assertEquals(width, view.getLayoutParams().width);
        assertEquals(height, view.getLayoutParams().height);
        assertEquals(height, LargeViewFragment.blazarViewHeight);
    }

    @Test
    @Config(qualifiers = "w540dp-h960dp-xhdpi")
    public void blazarViewIsNeverNarrowerThanTheScreen() {
        fragment.scaleBlazarView(view);
        // At xhdpi the 540dp width is 1080 px.
        assertSize(1080, 1080);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void eyesAndMouthViewTakesTheHeightLeftOver() {
        fragment.scaleBlazarVieweyesmouth(view);
        assertSize(1410, 1410);
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-xhdpi")
    public void largeViewLeavesAtLeast100dpBelow() {
        fragment.scaleLargeView(view);
        assertSize(1920, 1720);
    }
}
