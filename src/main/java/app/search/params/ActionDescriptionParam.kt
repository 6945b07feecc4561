/*
 * Wraps a free-text action description, unchanged, as a string event parameter.
 */
package app.search.params

import my.EventParamKey
import my.StringEventParam

class ActionDescriptionParam(private val actionDescription: String) : StringEventParam(
    EventParamKey.ACTION_DESCRIPTION
) {

    override val value: String get() = actionDescription
}
