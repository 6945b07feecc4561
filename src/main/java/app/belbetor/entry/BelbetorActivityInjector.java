package app.belbetor.entry;

import nl.ah.appie.app.belbetor.BelbetorActivity;

/**
 * issue 77 (session 48, selfscan2): injection entry point of the self-scan screen, reached by casting the generated
 * component (ActivityComponent's injectBelbetorActivity).
 */
public interface BelbetorActivityInjector {
    void injectBelbetorActivity(BelbetorActivity activity);
}
