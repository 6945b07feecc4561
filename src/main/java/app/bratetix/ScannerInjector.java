/*
 * Implemented by the object BelbetorScannerBase.inject casts to, to inject the scanner activity.
 */
package app.bratetix;

import nl.ah.appie.app.belbetor.scanner.BelbetorScannerActivity;

public interface ScannerInjector {
    void injectScannerActivity(BelbetorScannerActivity belbetorScannerActivity);
}
