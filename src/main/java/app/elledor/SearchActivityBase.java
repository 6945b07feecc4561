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
    public final void performActivityInjection() {
        if (!this.injected) {
            this.injected = true;
            ((SearchActivityInjector) generatedComponent()).inject((SearchActivity) this);
        }
    }

    /**
     * This constructor skips the listener, so injection must be triggered elsewhere.
     */
    public SearchActivityBase(int i) {
        super(i);
    }
}
