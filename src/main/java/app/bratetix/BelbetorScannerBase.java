/*
 * Base for the scanner activity that injects itself at most once: inject sets the injected flag
 * first, then passes this, cast to BelbetorScannerActivity, to the object P() returns, cast to
 * ScannerInjector.
 */
package app.bratetix;

import app.camera.BaseScanActivity;

import nl.ah.appie.app.belbetor.scanner.BelbetorScannerActivity;

public abstract class BelbetorScannerBase extends BaseScanActivity {
    public boolean injected;

    @Override
    public final void inject() {
        boolean wasInjected = this.injected;
        if (!wasInjected) {
            this.injected = true;
            ((ScannerInjector) P()).injectScannerActivity((BelbetorScannerActivity) this);
        }
    }

    public BelbetorScannerBase(int i) {
        super(i);
    }
}
