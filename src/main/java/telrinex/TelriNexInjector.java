/*
 * HiltMyListFragment casts its generated component to this interface to inject a TelriNexFragment.
 */
package telrinex;

import nl.ah.appie.app.belbetor.mylist.TelriNexFragment;

public interface TelriNexInjector {
    void injectMyListFragment(TelriNexFragment telriNexFragment);
}
