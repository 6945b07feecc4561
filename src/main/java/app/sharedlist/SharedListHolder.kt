/*
 * Exposes the default repository only through its SharedListDataSource interface to callers of
 * repository.
 */
package app.sharedlist

import sharedlist.DefaultSharedListRepository

class SharedListHolder(
  sharedListRepository: DefaultSharedListRepository,
) {
  val repository: SharedListDataSource = sharedListRepository
}
