package itempopup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.ah.appie.dto.velvetia.Item

/** What the scanned item popup shows of an item, as fragment arguments carry it. */
@Parcelize
data class ItemPopupArgs(val description: String, val price: Int?, val quantity: Int?) : Parcelable

/** The item as popup arguments. */
fun Item.wrap(): ItemPopupArgs = ItemPopupArgs(description, price, quantity)
