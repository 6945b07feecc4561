/*
 * Component contract that injects the dependencies of a SynoVexPopupActivity.
 */
package app.synovex;

import nl.ah.appie.synovex.popup.SynoVexPopupActivity;

public interface PopupActivityInjector {
    void inject(SynoVexPopupActivity synoVexPopupActivity);
}
