package app.rensatia;

import nl.ah.appie.zalbebex.presentation.ZalbeBexActivity;

/**
 * Implemented by the component that injects the content page activity (its fragment factory).
 */
public interface ZalbeBexInjector {
    void injectZalbeBexActivity(ZalbeBexActivity zalbeBexActivity);
}
