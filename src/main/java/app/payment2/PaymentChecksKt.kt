/*
 * A member counts as usable only when not blocked and a phone number is present.
 */
package app.payment2

import app.model3.Member2

val Member2.isUsable: Boolean get() = !isBlocked && phoneNumber != null
