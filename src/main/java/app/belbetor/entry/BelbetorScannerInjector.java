package app.belbetor.entry;

import nl.ah.appie.app.belbetor.scanner.BelbetorScannerActivity;

/**
 * injection entry point of the self-scan scanner, reached by casting the generated
 * component (ActivityComponent's injectBelbetorScannerActivity).
 */
public interface BelbetorScannerInjector {
    void injectBelbetorScannerActivity(BelbetorScannerActivity activity);
}
