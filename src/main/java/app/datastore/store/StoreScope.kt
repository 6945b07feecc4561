package app.datastore.store

import app.datastore.scope.AppScope

/** The scope a [ScopedStore] is created for.
 */
interface StoreScope : AppScope
