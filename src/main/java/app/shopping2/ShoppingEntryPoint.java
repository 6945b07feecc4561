package app.shopping2;

import nl.ah.appie.app.mylist.SelectStoreForMyListSortingActivity;

/**
 * Implemented by the component that injects the store choice for the list's store sorting (its sort storage).
 */
public interface ShoppingEntryPoint {
    void injectSelectStoreForMyListSortingActivity(SelectStoreForMyListSortingActivity activity);
}
