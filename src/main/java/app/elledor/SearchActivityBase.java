package app.elledor;

import base.ActivityBase;

import nl.ah.appie.product.search.SearchActivity;

/**
 * Injects the activity when its context becomes available, once only.
 */
public abstract class SearchActivityBase extends ActivityBase {

    public boolean injected = false;

    public SearchActivityBase() {
        // Registered in the constructor so injection runs before onCreate code uses injected
        // fields.
        addOnContextAvailableListener(new InjectingContextListener(this));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SearchActivityInjector) generatedComponent()).inject((SearchActivity) this);
        }
    }

    /**
     * With the content layout; injection waits for the context as in the other constructor (as Hilt's
     * generated bases do).
     */
    public SearchActivityBase(int i) {
        super(i);
        addOnContextAvailableListener(new InjectingContextListener(this));
    }
}
