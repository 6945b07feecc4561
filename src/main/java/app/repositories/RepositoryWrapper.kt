/*
 * Wraps one Refreshable, exposed as repository, with no behaviour of its own.
 */
package app.repositories

import refresh.api.Refreshable

class RepositoryWrapper(
    val repository: Refreshable
)
