package app.productcard

import app.ui.listitems.AdapterDelegate
import app.ui.listitems.AdapterDelegateList

/**
 * Adds nothing beyond the delegates array it hands to AdapterDelegateList.
 */
class DelegateAdapter(delegates: Array<AdapterDelegate<*, *>>) : AdapterDelegateList(delegates)
