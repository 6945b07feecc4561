/*
 * A string event parameter under the card type key, carrying the given value.
 */
package app.member.card

import my.EventParamKey
import my.StringEventParam

class CardTypeAttribute(override val value: String) : StringEventParam(EventParamKey.CARD_TYPE)
