/*
 * Abstract base for the terms activity that registers a context-available listener in its
 * constructor so injectActivity runs once a context exists; the injected flag limits the component
 * lookup to one per instance.
 */
package app.belbetor.terms;

import app.activity.ActivityBase;

import nl.ah.appie.belbetor.terms.TermsAndConditionsActivity;

/**
 * Base activity that resolves its component once a context is available.
 */
public abstract class TermsBaseActivity extends ActivityBase {

    public boolean injected = false;

    public TermsBaseActivity() {
        super();
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final void injectActivity() {
        if (!injected) {
            injected = true;
            // The cast throws ClassCastException if the component does not implement
            // TermsComponentMarker, and the next cast does the same if this is not a
            // TermsAndConditionsActivity.
            TermsComponentMarker marker = (TermsComponentMarker) getComponent();
            TermsAndConditionsActivity activity = (TermsAndConditionsActivity) this;
            marker.getClass();
        }
    }
}
