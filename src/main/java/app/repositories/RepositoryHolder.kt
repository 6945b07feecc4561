/*
 * Wraps one Refreshable, exposed as repository, with no behaviour of its own.
 */
package app.repositories

import refresh.api.Refreshable

class RepositoryHolder(val repository: Refreshable)
