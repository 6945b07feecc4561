/*
 * Picks one of several unrelated one-argument callbacks by a fixed index. It casts the stored
 * target and the argument to the types that branch expects, and a wrong type throws
 * ClassCastException. The index is set once, so an instance always runs the same branch, and every
 * branch returns Unit. Any index other than 0 to 6 takes the last branch.
 */
package app.checkout

import android.content.res.Resources
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import nl.ah.appie.product.details.ui.view.ProductDetailFragment

/** Runs the callback selected by [index] against [target]. */
class CallbackDispatcher(
    private val target: Any?,
    private val index: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                target as MutableState<Boolean>
                target.value = true
                return Unit
            }
            1 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                // Adds one descriptor element per entry, in iteration order, each with no
                // annotations and marked as not optional.
                for ((name, serializer) in (target as SealedClassSerializer<*>).e) {
                    builder.element(name, (serializer as KSerializer<*>).descriptor, emptyList(), false)
                }
                return Unit
            }
            2 -> {
                target as ProductDetailFragment
                target.viewModel2.triggerEvent.m(true)
                return Unit
            }
            3 -> {
                val it = p1 as FragmentManager
                val beginTransactionResult = it.beginTransaction()
                // Replaces the container's content with the target, using the same animation pair
                // for push and pop, and adds the transaction to the back stack so Back undoes it.
                beginTransactionResult
                    .setCustomAnimations(2130772005, 2130772006, 2130772005, 2130772006)
                    .replace(
                        2131363193,
                        target as Fragment,
                        null
                    )
                    .addToBackStack(null)
                    .commit()
                return Unit
            }
            4 -> {
                p1 as Unit
                val fragment = target as Fragment
                val screen = Screen.MyListScreen.MY_LIST
                // The screen travels in the fragment arguments under "screen", so the sheet can
                // still read it after being recreated.
                val description = GarleTroOrderMenuFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("screen", screen)
                    }
                }
                // The child manager ties the sheet to the target fragment rather than to its
                // activity.
                val fragmentManager = fragment.childFragmentManager
                InsetsListener.show(
                    description,
                    fragmentManager,
                    "GarleTroOrderMenuBottomSheetFragment"
                )
                return Unit
            }
            5 -> {
                val layoutCoordinates = p1 as LayoutCoordinates
                val destination = layoutCoordinates.size
                val fractionTracker = target as ItemFractionTracker
                fractionTracker.sizeState.value = destination
                return Unit
            }
            6 -> {
                p1 as Resources
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit)()
                return Unit
            }
            else -> {
                p1 as Throwable?
                (target as T0.s_2).a()
                return Unit
            }
        }
    }
}
