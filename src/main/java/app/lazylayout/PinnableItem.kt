package app.lazylayout

import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.mutableStateOf
import C0.h1_2
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import i1.e0_2

/**
 * Pin state of a single lazy layout item.
 */
internal class PinnableItem(override val key: Any?, val owner: FunctionRefBubbleLaneShown) : e0_2, e0_2.a_2,
    FunctionRefBubbleLaneShown.PinnedItem {
    private val indexState = h1_2.a(-1)
    val refCount = h1_2.a(0)
    private var pinHandle: e0_2.a_2? by mutableStateOf(null, structuralEqualityPolicy())
    override val index: Int
        get() {
            return indexState.Z()
        }
    var parent: e0_2? by mutableStateOf(null, structuralEqualityPolicy())
    
    override fun a(): PinnableItem {
        // Only the first pin registers with the owner and pins the parent; later pins just
        // increase the count.
        if (refCount.Z() == 0) {
            owner.pinnedItems += this
            pinHandle = parent?.a()
        }
        refCount.l(refCount.Z() + 1)
        return this
    }
    
    override fun release() {
        // Releasing an item that is not pinned throws IllegalStateException.
        check(refCount.Z() > 0) { "Release should only be called once" }
        refCount.l(refCount.Z() - 1)
        // The last release undoes the registration and releases and drops the parent handle.
        if (refCount.Z() == 0) {
            owner.pinnedItems -= this
            pinHandle?.release()
            pinHandle = null
        }
    }
}
