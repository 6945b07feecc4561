package app.sync

import app.list2.ShoppingList

/**
 * Marker interface for classes that dispatch sync jobs.
 */
interface SyncDispatchable<T : ShoppingList>
