/*
 * Turns an action type into a string event parameter stored under the action description key.
 */
package app.checkin.tracking

import my.ActionType
import my.EventParamKey
import my.StringEventParam

class ActionDescriptionAttribute(actionType: ActionType) : StringEventParam(EventParamKey.ACTION_DESCRIPTION) {
    /**
     * The name is read once, at construction, and the getter returns that stored copy.
     */
    private val description: String = actionType.actionTypeName
    override val value: String
        get() = description
}
