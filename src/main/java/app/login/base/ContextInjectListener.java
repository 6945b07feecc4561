/*
 * Forwards the context-available callback to its owner's inject method and ignores the context;
 * inject's own flag stops repeat injection.
 */
package app.login.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextInjectListener implements OnContextAvailableListener {
    public final BaseLoginActivity owner;

    public ContextInjectListener(BaseLoginActivity owner) {
      this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
      owner.inject();
    }
}
