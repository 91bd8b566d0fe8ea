/*
 * Robolectric tests that launch MainActivity the way the launcher does and check its window setup,
 * immersive flags, the top cutout inset passed to native code, vibration, and the ad and Play
 * services answers. Each test starts from the activity built in launch. Native-side effects are
 * read back through NativeGame's static methods. Tests compare against values read before acting
 * (insetBefore, finished) rather than fixed numbers, so values left by earlier launches don't
 * matter.
 */
package haqu.tanks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.WindowManager.LayoutParams;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Checked with assertEquals against every bit, so a flag the activity adds or drops fails the
     * test.
     */
    static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    ActivityController<? extends MainActivity> controller;
    MainActivity activity;
    /**
     * Read before setup so a test can show that setup alone, with no cutout, leaves the native
     * inset unchanged.
     */
    int insetBefore;

    /** Starts the app as the launcher does: through the manifest's launcher intent. */
    @Before
    public void launch() throws Exception {
        // Fails with a NullPointerException if the manifest declares no launcher activity, and
        // asSubclass throws if that activity isn't a MainActivity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("haqu.tanks");
        Class<? extends MainActivity> launched =
                Class.forName(intent.getComponent().getClassName()).asSubclass(MainActivity.class);
        insetBefore = NativeGame.safeInsetTop();
        // setup drives create, start, resume and visible, so the window and decor view exist
        // before any test runs.
        controller = Robolectric.buildActivity(launched, intent).setup();
        activity = controller.get();
    }

    @Test
    public void startsFromLauncherAndKeepsGameOnRotation() {
        assertEquals("Tanks", activity.getTitle().toString());
        assertEquals(activity.getResources().getIdentifier("AppTheme", "style", "haqu.tanks"),
                activity.getThemeResId());
        LayoutParams window = activity.getWindow().getAttributes();
        assertTrue((window.flags & LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0);
        assertEquals(LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, window.layoutInDisplayCutoutMode);
        assertSame(activity, NativeGame.activity());
        assertSame(activity.getSystemService(MainActivity.VIBRATOR_SERVICE), activity.vibrator);
        assertTrue(ShadowLog.getLogsForTag("game").isEmpty());

        Configuration rotated = new Configuration(activity.getResources().getConfiguration());
        rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Width is overwritten here, so the next line reads the old width from the live
        // configuration rather than from rotated.
        rotated.screenWidthDp = rotated.screenHeightDp;
        rotated.screenHeightDp = activity.getResources().getConfiguration().screenWidthDp;
        controller.configurationChange(rotated);
        // Robolectric recreates the activity unless it handles the change itself, so the same
        // instance proves the game survives rotation.
        assertSame(activity, controller.get());
    }

    @Test
    public void keepsImmersiveFullScreen() {
        View decor = activity.getWindow().getDecorView();
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
        decor.setSystemUiVisibility(0);
        // Losing focus must leave the flags alone; only regaining focus restores all of IMMERSIVE.
        activity.onWindowFocusChanged(false);
        assertEquals(0, decor.getSystemUiVisibility());
        activity.onWindowFocusChanged(true);
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
    }

    @Test
    public void handsSafeInsetTopOfCutoutOnly() {
        assertEquals(insetBefore, NativeGame.safeInsetTop());
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        // Insets.of takes left, top, right, bottom, so only the top edge gets an 88-pixel cutout.
        root.getInsetsController().getState()
                .setDisplayCutout(new DisplayCutout(Insets.of(0, 88, 0, 0), null, null, null, null));
        // Forces the view root to recompute its insets so the cutout is visible when
        // onAttachedToWindow runs.
        ReflectionHelpers.callInstanceMethod(root, "getWindowInsets", ClassParameter.from(boolean.class, true));
        activity.onAttachedToWindow();
        assertEquals(88, NativeGame.safeInsetTop());
    }

    @Test
    public void newVibrationReplacesTheLast() {
        ShadowVibrator vibrator = shadowOf(activity.vibrator);
        activity.vibrate(300, 255);
        assertTrue(vibrator.isVibrating());
        assertEquals(300, vibrator.getMilliseconds());
        // Already true after one call, so vibrate cancels before each vibration, and a later call
        // replaces the 300 ms one with 40 ms.
        assertTrue(vibrator.isCancelled());
        activity.vibrate(40, 80);
        assertEquals(40, vibrator.getMilliseconds());
    }

    @Test
    public void adsAndPlayServicesStandInsAnswerAtOnce() {
        // Both report not ready. Loading adds nothing to the count, and each show adds one at
        // once.
        assertFalse(activity.checkInterstitialIsReady());
        assertFalse(activity.checkPlayServicesReady());
        int finished = NativeGame.interstitials();
        activity.loadInterstitial();
        assertEquals(finished, NativeGame.interstitials());
        activity.showInterstitial();
        assertEquals(finished + 1, NativeGame.interstitials());
        activity.showInterstitial();
        assertEquals(finished + 2, NativeGame.interstitials());
    }
}
