package app.belbetor.ui;

/**
 * Component contract that injects a StoreSelectFragment.
 */
public interface FragmentInjector {
  void inject(StoreSelectFragment storeSelectFragment);
}
