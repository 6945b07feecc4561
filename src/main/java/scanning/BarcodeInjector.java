package scanning;

import nl.ah.appie.barcode.scanner.BarcodeActivity;

/**
 * injection entry point of the barcode scanner, reached by casting the generated
 * component (ActivityComponent's injectBarcodeActivity).
 */
public interface BarcodeInjector {
    void injectBarcodeActivity(BarcodeActivity activity);
}
