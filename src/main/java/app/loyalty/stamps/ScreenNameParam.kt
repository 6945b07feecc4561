/*
 * Wraps a given screen name string as an event parameter under the screen-name key.
 */
package app.loyalty.stamps

import my.EventParamKey
import my.StringEventParam

class ScreenNameParam(firebaseParamValue: String) : StringEventParam(EventParamKey.SCREEN_NAME) {

    override val value = firebaseParamValue
}
