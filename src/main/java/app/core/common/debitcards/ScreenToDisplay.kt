package app.core.common.debitcards

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Which connected-cards screen the popup shows, with the tag of its fragment. */
sealed class ScreenToDisplay(@JvmField val tag: String) : Parcelable {

    @Parcelize
    data object DefaultScreen : ScreenToDisplay("CardsListFragment")

    @Parcelize
    data class ConnectCardScreen(@JvmField val displayConnectCard: Boolean) : ScreenToDisplay("ConnectCardFragment")
}
