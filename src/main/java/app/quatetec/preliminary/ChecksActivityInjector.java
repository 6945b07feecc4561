/*
 * Context-available listener that HiltChecksActivity registers in its constructor to run that
 * activity's one-time injection step. On the callback it sets the activity's injected flag, then
 * casts the activity component to ChecksActivityEntryPoint and the activity to
 * QuateTecPreliminaryChecksActivity.
 */
package app.quatetec.preliminary;

import android.content.Context;

import nl.ah.appie.quatetec.preliminary.checks.QuateTecPreliminaryChecksActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ChecksActivityInjector implements OnContextAvailableListener {
    public final HiltChecksActivity hiltActivity;

    public ChecksActivityInjector(HiltChecksActivity hiltActivity) {
        this.hiltActivity = hiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltChecksActivity hiltActivity = this.hiltActivity;
        // The flag lives on the activity, so repeated callbacks skip the step.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            // Injection has no members; only the component and receiver types are checked.
            ChecksActivityEntryPoint entryPoint = (ChecksActivityEntryPoint) hiltActivity.getComponent();
            QuateTecPreliminaryChecksActivity checksActivity = (QuateTecPreliminaryChecksActivity) hiltActivity;
            entryPoint.getClass();
        }
    }
}
