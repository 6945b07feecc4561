package app.ui.home

import app.bottomsheet2.SheetContentFragment

/**
 * The favourite list options sheet's base: the sheet's rows as HomeFragment builds them.
 */
abstract class BaseHomeFragment : SheetContentFragment() {

    abstract fun buildScreen(): ViewData

    override fun getViewData(): ViewData = buildScreen()
}
