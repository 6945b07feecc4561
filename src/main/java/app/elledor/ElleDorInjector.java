package app.elledor;

import nl.ah.appie.product.search.ElleDorActivity;

/**
 * Hilt injection entry for ElleDorActivity.
 */
public interface ElleDorInjector {
    void injectElleDor(ElleDorActivity elleDorActivity);
}
