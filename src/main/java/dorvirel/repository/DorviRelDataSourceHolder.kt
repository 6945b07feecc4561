/*
 * Holds one ContextHolder in a public property; no other behaviour.
 */
package dorvirel.repository

import tordelia.ContextHolder

class DorviRelDataSourceHolder(
  val dataSource: ContextHolder,
)
