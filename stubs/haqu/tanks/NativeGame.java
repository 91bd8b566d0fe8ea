package haqu.tanks;

/** Tests' read-back of the native game's stand-in (stubs/main.c): what MainActivity handed it. */
public final class NativeGame {
    static native MainActivity activity();

    static native int safeInsetTop();

    static native int interstitials();
}
