/*
 * Calls inject on an activity once a context becomes available to it. kind picks the cast: 0
 * treats target as an InjectingPopupActivity, and any other value treats it as a
 * CompletedActivityBase. If the cast does not match target's real type, it throws
 * ClassCastException.
 */
package app.synovex;

import android.content.Context;

import app.locale2.ActivityBase;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.belbetor.viewmodel.CompletedActivityBase;

public final class ContextAvailableDispatcher implements OnContextAvailableListener {

    public final int kind;
    public final ActivityBase target;

    public ContextAvailableDispatcher(ActivityBase target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (kind) {
            case 0:
                ((InjectingPopupActivity) target).inject();
                return;

            default:
                ((CompletedActivityBase) target).inject();
                return;
        }
    }
}
