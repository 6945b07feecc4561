package app.checkin.listeners;

import android.content.Context;

import contextaware.ContextAvailableListener;

/**
 * Triggers injection of the owning activity as soon as a context becomes available.
 */
public final class ContextAvailableCallback implements ContextAvailableListener {
    public final CheckInActivityBase owner;

    public ContextAvailableCallback(CheckInActivityBase checkInActivityBase) {
        this.owner = checkInActivityBase;
    }

    @Override // contextaware.ContextAvailableListener
    public final void onContextAvailable(Context context) {
        this.owner.injectIfNeeded();
    }
}
