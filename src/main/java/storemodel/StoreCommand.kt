/*
 * Carries a store number as a Parcelable, so it can travel in fragment arguments.
 */
package storemodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreCommand(val storeNumber: Int) : Parcelable
