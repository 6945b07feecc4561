/*
 * Callbacks around the shopping list: receiving it, a sync that begins and then finishes with or
 * without an AppieError, a finished check of terms in bonus, and a store sequence error.
 */
package com.eldevex.albertheijn.listener;

import com.eldevex.albertheijn.data.domain.bsl.ShoppingList;
import com.eldevex.albertheijn.network.result.AppieError;

/**
 * Notified by {@link com.eldevex.albertheijn.notification.NotificationCenter}; a listener registers for the
 * notifications it wants.
 */
public interface ShoppingListListener {

    void receivedShoppingList(Object sender, ShoppingList shoppingList);

    void receivedStoreSequenceError(Object sender, AppieError error);

    void finishedSyncingShoppingList(Object sender);

    void finishedSyncingShoppingListWithError(Object sender, AppieError error);

    void beganSynchingShoppingList(Object sender);

    void finishedCheckingTermsInBonus(Object sender);
}
