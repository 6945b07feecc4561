package app.productcard

import app.ui.listitems.AdapterDelegate
import app.ui.listitems.AdapterDelegateList

/**
 * Adds nothing beyond the delegates array it hands to AdapterDelegateList.
 */
internal class DelegateAdapter(delegates: Array<AdapterDelegate<*, *>>) : AdapterDelegateList(*delegates)
{
    /** Starts without delegates; they are added one by one with addDelegate. */
    constructor() : this(emptyArray())
}
