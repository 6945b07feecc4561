/*
 * Runnable that sends an empty message with what code 1 to the captured Handler, ignoring
 * sendEmptyMessage's boolean result.
 */
package app.listeners;

import android.os.Handler;

public final class HandlerPoster implements Runnable {

    public final Handler handler;

    public HandlerPoster(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.sendEmptyMessage(1);
    }
}
