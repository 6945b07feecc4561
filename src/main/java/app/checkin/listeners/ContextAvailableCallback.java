/*
 * Forwards the activity's context-available event to CheckInActivityBase.inject;
 * CheckInActivityBase registers this listener in its own constructor.
 */
package app.checkin.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableCallback implements OnContextAvailableListener {
    public final CheckInActivityBase owner;

    public ContextAvailableCallback(CheckInActivityBase checkInActivityBase) {
        this.owner = checkInActivityBase;
    }

    @Override // contextaware.ContextAvailableListener
    public final void onContextAvailable(Context context) {
        // A repeated call does nothing, because inject returns early once its injected flag is
        // set.
        this.owner.inject();
    }
}
