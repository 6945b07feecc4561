package app.stampbooklets

/** One-off events of the stamp booklets sheet. */
sealed class StampBookletsAction {

    /** The chosen number of booklets, handed back to the overview as the sheet's result. */
    data class SetStampBooklets(val stampBooklets: Int) : StampBookletsAction()
}
