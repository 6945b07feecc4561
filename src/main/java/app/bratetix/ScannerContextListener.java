/*
 * Callback that ignores the context it receives and calls the held scanner activity's inject;
 * inject's own flag makes repeated callbacks inject only once.
 */
package app.bratetix;

import android.content.Context;

import nl.ah.appie.app.belbetor.scanner.BelbetorScannerActivity;

public final class ScannerContextListener implements g.b_2 {
    public final BelbetorScannerBase activity;

    public ScannerContextListener(BelbetorScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Context it) {
        this.activity.inject();
    }
}
