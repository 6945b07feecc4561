package app.feed.content;

import android.content.Context;

/**
 * Triggers activity injection as soon as a context becomes available.
 */
public final class ContextAvailableListener implements g.b_2 {
    public final ZalbeBexVideoBaseActivity owner;
    
    public ContextAvailableListener(final ZalbeBexVideoBaseActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public final void a(final Context context) {
        // The context argument is ignored; injectActivity guards against repeats itself.
        this.owner.injectActivity();
    }
}
