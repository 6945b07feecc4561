/*
 * Sends the money saved as a string parameter, so 12.5 gives "12.5" and 3.0 gives "3.0".
 */
package app.loyalty.stamps

import my.EventParamKey
import my.StringEventParam

class TotalSavedParam (moneySaved: Double) : StringEventParam(EventParamKey.TOTAL_SAVED) {

    override val value = moneySaved.toString()

}
