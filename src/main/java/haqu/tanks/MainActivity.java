/*
 * Hosts the game's native code loaded from the "main" library and provides Java methods for
 * vibration and interstitial handling. onCreate lets the window extend into display cutouts on
 * Android P and later, creates a main-looper Handler, registers this instance with native code and
 * fetches the vibrator. onAttachedToWindow then passes the cutout's top safe inset to native code.
 * Resume and regained focus reapply sticky immersive full screen. The interstitial methods report
 * no ad ready, and showInterstitial reports completion at once.
 */
package haqu.tanks;

import android.app.NativeActivity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowManager;

public class MainActivity extends NativeActivity {

    private static CustomLog log = new CustomLog("MainActivity");

    Handler mainHandler;
    Vibrator vibrator;

    static {
        log.d("loading native code from shared library");
        // Loading in the static initializer binds the native methods before onCreate calls
        // setJNIClassObject.
        System.loadLibrary("main");
    }

    native public void setJNIClassObject();

    native public void setSafeInsetTop(int value);

    native public void interstitialFinished();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        log.method();
        super.onCreate(savedInstanceState);
        // Cutout layout modes exist only from API 28, so older devices keep the default window
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        mainHandler = new Handler(Looper.getMainLooper());
        setJNIClassObject();
        // vibrate uses this field without a null check, so it depends on onCreate having run.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    boolean checkPlayServicesReady() {
        log.method();
        return false;
    }

    void setImmersive() {
        log.method();
        // The layout flags keep content sized as if the bars were absent, so bars reappearing
        // after a swipe in sticky mode do not resize the view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onAttachedToWindow() {
        log.method();
        super.onAttachedToWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Root window insets are only available once the view is attached, so the inset is
            // read here rather than in onCreate; with no cutout the native inset is never set.
            DisplayCutout displayCutout = getWindow().getDecorView().getRootWindowInsets()
                    .getDisplayCutout();
            if (displayCutout != null) {
                int safeInsetTop = displayCutout.getSafeInsetTop();
                log.d("safeInsetTop: " + safeInsetTop);
                setSafeInsetTop(safeInsetTop);
            }
        }
    }

    @Override
    protected void onResume() {
        log.method();
        super.onResume();
        setImmersive();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        log.method();
        super.onWindowFocusChanged(hasFocus);
        // Focus changes such as a closed dialog can clear the immersive flags, so they are
        // reapplied when focus returns.
        if (hasFocus) {
            setImmersive();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        log.method();
        super.onConfigurationChanged(newConfig);
    }

    public void vibrate(int duration, int amplitude) {
        // Stops any current vibration so the new one starts fresh.
        vibrator.cancel();
        // VibrationEffect needs API 26; createOneShot rejects a non-positive duration or an
        // amplitude outside 1 to 255 unless it is DEFAULT_AMPLITUDE. Older devices ignore
        // amplitude.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationEffect effect = VibrationEffect.createOneShot(duration, amplitude);
            vibrator.vibrate(effect);
        } else {
            vibrator.vibrate(duration);
        }
    }

    public void loadInterstitial() {
        log.method();
    }

    public void showInterstitial() {
        log.method();
        interstitialFinished();
    }

    public boolean checkInterstitialIsReady() {
        return false;
    }

}
