package storemodel

import androidx.annotation.StringRes

/** A section header of the store list with a spinner, shown while its stores are being looked up. */
data class StoreGroupWithProgress(@StringRes val titleRes: Int)
