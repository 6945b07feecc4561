/*
 * Lists the store formats, each paired with its own string code.
 */
package nl.ah.appie.dto.legacy

import androidx.annotation.Keep

@Keep
enum class StoreFormatCodes(val code: String) {
    TOGO("TOGO"),
    XL("XL"),
    PUP("PUP"),
    UNKNOWN("");
}
