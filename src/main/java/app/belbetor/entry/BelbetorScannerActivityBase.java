package app.belbetor.entry;

import app.camera.BaseScannerActivity;

import nl.ah.appie.app.belbetor.scanner.BelbetorScannerActivity;

/** the self-scan scanner's Hilt base: injects once, when a context first becomes available. */
public abstract class BelbetorScannerActivityBase extends BaseScannerActivity {
    public boolean injected = false;

    public BelbetorScannerActivityBase() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((BelbetorScannerInjector) getComponent()).injectBelbetorScannerActivity((BelbetorScannerActivity) this);
        }
    }
}
