package app.cards.connected

import android.os.Parcelable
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
