package app.bonus.screen

import android.os.Parcelable
import bonus6.AlvoVanIdentifier
import kotlinx.parcelize.Parcelize
import nl.ah.appie.model.bonus.AlvoVanMode

/**
 * Only the identifier is required; by default the mode is Standard, no item is preselected,
 * unavailable products are filtered out and no analytics list name is given.
 */
@Parcelize
data class AlvoVanArgs(
    val alvoVanIdentifier: AlvoVanIdentifier,
    val mode: AlvoVanMode = AlvoVanMode.Standard,
    val selectedAlvoVanItemId: String? = null,
    val filterUnavailableProducts: Boolean = true,
    val listName: String? = null,
) : Parcelable
