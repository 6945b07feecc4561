/*
 * Injection target that receives a LegacyEvmeTixFragment when CydeTo first attaches.
 */
package app.callbacks3;

public interface FragmentInjector {
    void injectFragment(LegacyEvmeTixFragment legacyEvmeTixFragment);
}
