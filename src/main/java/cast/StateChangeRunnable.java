/*
 * Applies a connection result code to the holder's client. Code 0 sets state 2, marks the client
 * connected and ready, and calls onConnected on every state listener; any other code sets state 1,
 * passes the code to each listener's onDisconnected, then calls the client's onStateChanged.
 */
package cast;

public final class StateChangeRunnable implements Runnable {
    public final int code;
    public final CastDeviceHolder holder;

    public StateChangeRunnable(CastDeviceHolder holder, int code) {
        this.holder = holder;
        this.code = code;
    }

    @Override
    public final void run() {
        int code = this.code;
        if (code == 0) {
            CastClient client = this.holder.client;
            client.connectionState = 2;
            client.connected = true;
            client.ready = true;
            // Listeners are iterated while holding the list's own monitor, so changes made under
            // that same lock cannot interleave with the loop.
            synchronized (client.stateListeners) {
                for (StateFlow listener : this.holder.client.stateListeners) {
                    listener.onConnected();
                }
            }
            return;
        }
        CastClient client2 = this.holder.client;
        client2.connectionState = 1;
        synchronized (client2.stateListeners) {
            for (StateFlow listener : this.holder.client.stateListeners) {
                listener.onDisconnected(code);
            }
        }
        this.holder.client.onStateChanged();
    }
}
