/*
 * Wraps a string as the event parameter keyed by LINE_ITEM_ID.
 */
package app.dimension

import my.EventParamKey
import my.StringEventParam

internal class LineItemDimension(
    override val value: String,
) : StringEventParam(EventParamKey.LINE_ITEM_ID)
