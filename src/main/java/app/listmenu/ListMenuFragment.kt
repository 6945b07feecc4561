package app.listmenu

import app.bottomsheet2.SheetContentFragment

/**
 * My List's menu sheet's base (its Hilt base is not in the tree; the sheet takes the list screen's view model,
 * so it needs no injection): the sheet's rows as the subclass builds them.
 */
abstract class ListMenuFragment : SheetContentFragment()
