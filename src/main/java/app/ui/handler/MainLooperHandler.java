/*
 * Handler that processes its messages on the looper passed to the constructor.
 */
package app.ui.handler;

import android.os.Handler;
import android.os.Looper;

public final class MainLooperHandler extends Handler {
    public MainLooperHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }
}
