/*
 * Context-available callback that triggers injection on its owner activity and picks which inject
 * to call by kind. LegacyQuateVelOnboardingBase.inject checks its own injected flag, so repeated
 * callbacks inject it only once; an owner of the wrong type throws ClassCastException at the cast.
 */
package app.zennolor;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import base.ActivityBase;

import calvovex.TermsActivityBase;

public final class QuateVelContextListener implements OnContextAvailableListener {
    public final int kind;
    public final ActivityBase owner;

    public QuateVelContextListener(ActivityBase owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context it) {
        // Kind 0 requires a LegacyQuateVelOnboardingBase owner; any other kind requires a
        // TermsActivityBase owner.
        switch (this.kind) {
            case 0:
                ((LegacyQuateVelOnboardingBase) this.owner).inject();
                return;
            default:
                ((TermsActivityBase) this.owner).inject();
                return;
        }
    }
}
