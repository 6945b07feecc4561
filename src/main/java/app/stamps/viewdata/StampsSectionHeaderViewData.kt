/*
 * Section header row for the stamp list, with an optional title and a random default id.
 */
package app.stamps.viewdata

import java.util.UUID

internal data class StampsSectionHeaderViewData(
    override val uniqueId: String = UUID.randomUUID().toString(),
    val title: String? = null
) : StampListItem
