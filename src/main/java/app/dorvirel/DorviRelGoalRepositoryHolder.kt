/*
 * Wraps a DorviRelGoalRepository as a read-only property with no behaviour.
 */
package app.dorvirel

import dorvirel.repository.DorviRelGoalRepository

class DorviRelGoalRepositoryHolder(
    val dorviRelGoalRepository: DorviRelGoalRepository
) {

}
