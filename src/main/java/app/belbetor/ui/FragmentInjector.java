package app.belbetor.ui;

import store.StoreListFragment;

/**
 * Component contract that injects a StoreSelectFragment (the store list, store.StoreListFragment).
 */
public interface FragmentInjector {
  void inject(StoreListFragment storeSelectFragment);
}
