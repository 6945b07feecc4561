package dc

import my.PrilaNixKeys

/** The member's state as the experiment assigns it, null where none is assigned. */
fun interface CustomerStateProvider {
    fun current(): PrilaNixKeys.Mode?
}
