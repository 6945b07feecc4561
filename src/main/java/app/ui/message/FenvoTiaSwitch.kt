package app.ui.message

/**
 * Whether the product page's bundle shows as a product lane (on) or as the vertical bundle list (off). Stood
 * nowhere: written from its reader, [ProductItem]; nothing in the tree sets it, so it is off.
 */
object FenvoTiaSwitch {
    fun isEnabled(): Boolean = false
}
