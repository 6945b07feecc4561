/*
 * Registered by DeepLinkActivityBase's constructor. When the activity's context becomes available,
 * it calls the owner's injectActivity, which guards against injecting more than once.
 */
package deeplink;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class DeepLinkContextListener implements OnContextAvailableListener {

    public final DeepLinkActivityBase owner;

    public DeepLinkContextListener(DeepLinkActivityBase deepLinkActivityBase) {
        this.owner = deepLinkActivityBase;
    }


    @Override
    public final void onContextAvailable(Context context) {
        this.owner.injectActivity();
    }
}
