/*
 * Turns the context-available event into a call to GiftCardScanActivityBase.inject and ignores the
 * Context it receives.
 */
package app.giftcard.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final GiftCardScanActivityBase activity;

    public ContextAvailableListener(GiftCardScanActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
