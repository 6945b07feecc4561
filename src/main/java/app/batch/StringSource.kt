/*
 * Event parameter under the SOURCE key that returns the given string.
 */
package app.batch

import my.EventParamKey
import my.StringEventParam

class StringSource(val source: String) : StringEventParam(EventParamKey.SOURCE) {
    override val value: String get() = source
}
