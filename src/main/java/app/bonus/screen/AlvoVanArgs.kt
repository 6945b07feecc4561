package app.bonus.screen

import android.os.Parcelable
import bonus6.AlvoVanIdentifier
import kotlinx.parcelize.Parcelize

/**
 * Only the identifier is required; by default the mode is Standard, no item is preselected and
 * unavailable products are filtered out.
 */
@Parcelize
data class AlvoVanArgs(
    val alvoVanIdentifier: AlvoVanIdentifier,
    val alvoVanMode: AlvoVanMode = AlvoVanMode.Standard,
    val selectedAlvoVanItemId: String? = null,
    val filterUnavailableProducts: Boolean = true,
) : Parcelable
