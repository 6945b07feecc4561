package velvetia

import fl0.AdapterDelegate
import fl0.DelegateAdapter

/** The shopping list beside the handscanner's scans: list lines under their section headers. */
class VelvetiaListAdapter(vararg delegates: AdapterDelegate<*>) : DelegateAdapter(*delegates)
