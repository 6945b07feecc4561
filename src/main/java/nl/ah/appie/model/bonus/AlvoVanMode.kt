/*
 * Lists three modes; @Keep stops code shrinking from removing or renaming them.
 */
package nl.ah.appie.model.bonus

import androidx.annotation.Keep

@Keep
enum class AlvoVanMode {
    Standard,
    Preview,
    QuateVel,
}
