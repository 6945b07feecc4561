package fl0

/** The list adapter of the legacy product list screens: a [DelegateAdapter] over their card delegates. */
open class CompositeAdapter(vararg delegates: AdapterDelegate<*>) : DelegateAdapter(*delegates)
