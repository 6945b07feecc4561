package app.elledor;

import android.content.Context;

/**
 * Context-available hook that runs the owner's one-time injection; the context itself is unused.
 */
public final class InjectingContextListener implements g.b_2 {
    public final SearchActivityBase owner;

    public InjectingContextListener(SearchActivityBase searchActivityBase) {
        this.owner = searchActivityBase;
    }

    @Override
    public final void a(Context context) {
        this.owner.performActivityInjection();
    }
}
