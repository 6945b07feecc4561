package zelfscanbottom

/** Hears when the handscanner's scanned item popup closes. */
fun interface ItemPopupDismissedListener {
    fun onItemPopupDismissed()
}
