package app.fragment.insets

/**
 * Base interface for Fragments that handle window insets themselves.
 */
interface InsetsFragment {
    /**
     * When false, callbacks may apply insets even if child fragments exist.
     */
    fun isFullyExpanded(): Boolean
    fun setInsets(top: Int, bottom: Int)

    /** Whether the fragment handles the insets itself ([isFullyExpanded]). */
    fun handlesInsets(): Boolean = isFullyExpanded()

    /** The window insets changed ([setInsets]). */
    fun onInsetsChanged(top: Int, bottom: Int) = setInsets(top, bottom)
}
