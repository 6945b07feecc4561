package itempopup

/** The fragment tag of the scanned item popup, so at most one is shown. */
object ZelfscanItemPopupTags {
    const val TAG = "ZelfscanItemPopupFragment"
}
