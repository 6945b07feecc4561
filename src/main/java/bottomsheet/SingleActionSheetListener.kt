package bottomsheet

/**
 * Listener for a bottom sheet that offers a single action.
 */
interface SingleActionSheetListener : SheetListener {
    /**
     * Gets no dialog reference, unlike ButtonSheetListener, so the handler cannot dismiss through
     * it.
     */
    fun onAction()
}
