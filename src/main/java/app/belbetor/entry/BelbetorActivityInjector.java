package app.belbetor.entry;

import nl.ah.appie.app.belbetor.BelbetorActivity;

/**
 * injection entry point of the self-scan screen, reached by casting the generated
 * component (ActivityComponent's injectBelbetorActivity).
 */
public interface BelbetorActivityInjector {
    void injectBelbetorActivity(BelbetorActivity activity);
}
