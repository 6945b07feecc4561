package bubbles;

import nl.ah.appie.cooking.feature.bubbles.presentation.BubblesActivity;

/**
 * Component method that injects the bubbles' story screen (what app.di2.ActivityComponent's injectBubblesActivity does).
 */
public interface BubblesInjector {
    void injectBubblesActivity(BubblesActivity bubblesActivity);
}
