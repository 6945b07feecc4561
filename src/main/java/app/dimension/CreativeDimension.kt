/*
 * Wraps a string as the event parameter keyed by CREATIVE_ID.
 */
package app.dimension

import my.EventParamKey
import my.StringEventParam

internal class CreativeDimension(
    override val value: String,
) : StringEventParam(EventParamKey.CREATIVE_ID)
