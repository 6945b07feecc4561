/*
 * Context-available listener for AtpHiltActivity: on its first run it sets the activity's injected
 * flag and resolves the component, and it skips that block afterwards.
 */
package torteto;

import android.content.Context;

import nl.ah.appie.order.checkout.presentation.atp.AtpActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextListener implements OnContextAvailableListener {
    public final AtpHiltActivity activity;

    public ContextListener(AtpHiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        AtpHiltActivity activity = this.activity;
        // The flag belongs to the activity, so once it is set, later context callbacks to this
        // listener skip the component lookup.
        if (!activity.injected) {
            activity.injected = true;
            // Only resolves and null-checks the component; nothing is injected here.
            ((AtpComponent) activity.getComponent()).getClass();
            ((AtpActivity) activity).getClass();
        }
    }
}
