/*
 * The component type that BaseCydeTo casts to in order to inject a StampTransactionsFragment.
 */
package app.hilt.fragments;

public interface HiltInjector {
    void inject(StampTransactionsFragment fragment);
}
