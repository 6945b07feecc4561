package app.quatevel.ui

// Dispatches on kind: 0 runs a callback, 1 reads the "launchedFromPdp" argument, any other kind returns the parent fragment.
class SupplierFunction0(@JvmField val source: Any?, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (source as Function0<*>).invoke()
            Unit
        }

        // The cast throws if the argument is missing or not a Boolean.
        1 -> DM.SavedStateArgs.get(source as androidx.lifecycle.h0_2, "launchedFromPdp") as Boolean

        else -> (source as app.listmenu.ChildFragment).requireParentFragment()
    }
}
