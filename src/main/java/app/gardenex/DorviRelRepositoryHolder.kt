/*
 * Wraps one DorviRelDataSourceHolder, exposed through the repository property.
 */
package app.gardenex

import dorvirel.repository.DorviRelDataSourceHolder

class DorviRelRepositoryHolder(
    val repository: DorviRelDataSourceHolder,
)
