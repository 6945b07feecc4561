package app.belbetor.viewmodel;

import app.locale2.ActivityBase;

import nl.ah.appie.belbetor.completed.BelbetorSurveyActivity;

/**
 * Injects once on the first available context. Only a BelbetorSurveyActivity may extend this
 * class.
 */
public abstract class SurveyActivityBase extends ActivityBase {
    public boolean injected = false;

    public SurveyActivityBase() {
        addOnContextAvailableListener(new CompletedContextListener(this));
    }

    @Override
    public final void inject() {
        // The flag stops a second injection.
        if (!this.injected) {
            this.injected = true;
            ((SurveyInjector) generatedComponent()).injectSurvey((BelbetorSurveyActivity) this);
        }
    }
}
