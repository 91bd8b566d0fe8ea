/*
 * Writes Android info and error log lines under the tag "game", each prefixed with the source file
 * name and the caller's line number taken from the current thread's stack trace. The constructor
 * appends ".java" to the given name, and every logging method returns immediately while enabled is
 * false, its initial value.
 */
package haqu.tanks;

import android.util.Log;

public class CustomLog {
    private boolean enabled = false;
    private String tag = "game";
    private String filename;

    CustomLog(String filename) {
        this.filename = filename + ".java";
    }

    void method() {
        if (!enabled)
            return;
        // Frame 3 is read as the method that called this one, so it must be called directly from
        // the code being logged; an extra wrapper call would shift which frame is reported.
        StackTraceElement element = Thread.currentThread().getStackTrace()[3];
        String methodName = element.getMethodName();
        int lineNumber = element.getLineNumber();
        Log.i(tag, "[" + filename + ":" + lineNumber + "] " + methodName);
    }

    void d(String message) {
        if (!enabled)
            return;
        int lineNumber = Thread.currentThread().getStackTrace()[3].getLineNumber();
        Log.i(tag, "[" + filename + ":" + lineNumber + "] " + message);
    }

    void e(String message) {
        if (!enabled)
            return;
        int lineNumber = Thread.currentThread().getStackTrace()[3].getLineNumber();
        Log.e(tag, "[" + filename + ":" + lineNumber + "] " + message);
    }
}
