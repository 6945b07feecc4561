package app.giftcard.inject;

import android.content.Context;

import app.activity.contextaware.ContextAvailableCallback;

/**
 * Runs the activity's injection as soon as a context becomes available.
 */
public final class ContextAvailableListener implements ContextAvailableCallback {
    public final GiftCardScanActivityBase activity;

    public ContextAvailableListener(GiftCardScanActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
