package app.cards.connected

import android.os.Parcelable
import app.cards.DebitCardViewData
import kotlinx.parcelize.Parcelize

/**
 * Passed through bundles under "ArgCardSettings", so it must stay Parcelable; cardArtUrl may be
 * null.
 */
@Parcelize
data class CardSettingsArgs(
    val id: String,
    val issuerId: String,
    val cardArtUrl: String?,
    val cardAlias: String,
) : Parcelable

/** The card of the settings arguments as the delete sheet shows it (DeleteCardViewModel). */
internal fun CardSettingsArgs.toDebitCardViewData() = DebitCardViewData(id, issuerId, cardAlias, cardArtUrl)
