/*
 * Holds one SortOption, exposed read-only as type.
 */
package app.order

import nl.ah.appie.listlogic.order.SortOption

class OrderTypeHolder(val type: SortOption)
