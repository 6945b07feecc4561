/*
 * Runnable that forwards its stored error code to onError on the callbacks of the holder's client.
 */
package cast;

public final class ErrorNotifier implements Runnable {
    public final CastDeviceHolder holder;
    public final int code;

    public ErrorNotifier(CastDeviceHolder holder, int code) {
        this.holder = holder;
        this.code = code;
    }

    @Override
    public final void run() {
        this.holder.client.callbacks.onError(this.code);
    }
}
