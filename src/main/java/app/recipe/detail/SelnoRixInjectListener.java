/*
 * Passes the context-available callback on to SelnoRixVideoActivityBase.inject, so injection runs
 * once the activity's context exists. The base class registers one of these listeners in its own
 * constructor.
 */
package app.recipe.detail;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class SelnoRixInjectListener implements OnContextAvailableListener {
    public final SelnoRixVideoActivityBase activity;

    public SelnoRixInjectListener(SelnoRixVideoActivityBase selnoRixVideoActivityBase) {
        this.activity = selnoRixVideoActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
