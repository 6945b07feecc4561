/*
 * Calls back into its ZalbeBexVideoBaseActivity to run injection once the activity's context
 * becomes available.
 */
package app.feed.content;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final ZalbeBexVideoBaseActivity owner;
    
    public ContextAvailableListener(final ZalbeBexVideoBaseActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onContextAvailable(final Context context) {
        // Repeated calls do no harm, because injectActivity returns early after its first run.
        this.owner.injectActivity();
    }
}
