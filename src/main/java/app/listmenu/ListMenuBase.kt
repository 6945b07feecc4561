package app.listmenu

import app.bottomsheet2.SheetContentFragment

/**
 * The order list's menu sheet's base (its Hilt base is not in the tree; the sheet takes the list screen's view
 * model, so it needs no injection): the sheet's rows as the subclass builds them.
 */
abstract class ListMenuBase : SheetContentFragment()
