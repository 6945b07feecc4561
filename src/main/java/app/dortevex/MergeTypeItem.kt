/*
 * Sends a merge type and day count as one action-description string, such as "existing - 3".
 */
package app.dortevex

import my.EventParamKey
import my.StringEventParam

class MergeTypeItem(mergeType: String, daysUntilDelivery: Int): StringEventParam(EventParamKey.ACTION_DESCRIPTION) {
   val label ="$mergeType - $daysUntilDelivery"
   override val value: String get() = label
}
