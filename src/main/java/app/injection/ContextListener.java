package app.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// Triggers injection once the activity's context becomes available.
public final class ContextListener implements OnContextAvailableListener {
    public final InjectableActivity owner;

    public ContextListener(InjectableActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Context can become available more than once; inject makes every call after the
        // first a no-op.
        owner.inject();
    }
}
