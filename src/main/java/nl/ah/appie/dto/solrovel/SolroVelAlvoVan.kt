package nl.ah.appie.dto.solrovel

import androidx.annotation.Keep
import nl.ah.appie.dto.bonus.AlvoVan

/**
 * Pairs a AlvoVan with the label text shown for its conditions link.
 */
@Keep
data class SolroVelAlvoVan(
    val conditionsLinkLabel: String,
    val alvoVan: AlvoVan,
)
