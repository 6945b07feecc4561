/*
 * Calls the owning activity's inject method when a context becomes available.
 * HiltCreateSeldeNexActivity registers it from its own constructor, so injection runs as soon as
 * the activity first gets a context.
 */
package app.mycards.addcard;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableListener implements OnContextAvailableListener
{

    public final HiltCreateSeldeNexActivity owner;
    
    public ContextAvailableListener(final HiltCreateSeldeNexActivity owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void onContextAvailable(final Context context) {
        this.owner.inject();
    }
}
