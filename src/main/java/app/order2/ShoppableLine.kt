/*
 * Parcelable base for lines that carry a ListItem shoppable of type T.
 */
package app.order2

import android.os.Parcelable
import app.listing.ListItem

abstract class ShoppableLine<out T : ListItem>(open val shoppable: T) : Parcelable
