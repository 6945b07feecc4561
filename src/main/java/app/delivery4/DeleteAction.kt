/*
 * A string event parameter whose value is always the fixed delete value, with one shared instance
 * keyed to the action description.
 */
package app.delivery4

import my.EventParamKey
import my.StringEventParam

class DeleteAction(key: EventParamKey) : StringEventParam(key) {

    companion object {
        @JvmField
        val deleteValue = "delete"

        @JvmField
        val DELETE =
            DeleteAction(
                EventParamKey.ACTION_DESCRIPTION
            )
    }

    override val value: String
        get() = deleteValue
}
