/*
 * Wraps one required actionCode string; @Keep stops code shrinking from removing the class.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class ActionCode(
        val actionCode: String
)
