/*
 * A single shared action-description parameter whose value is always the constant delete.
 */
package app.checkin.tracking

import my.EventParamKey
import my.StringEventParam

internal object DeleteAction : StringEventParam(EventParamKey.ACTION_DESCRIPTION) {
    val ACTION = "delete"

    override val value: String
        get() = ACTION
}
