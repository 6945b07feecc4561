/*
 * Declares the one injection call a component performs on a StoreInfoFragment.
 */
package app.belbetor.ui;

public interface ActivityInjector {
  void inject(StoreInfoFragment storeInfoFragment);
}
