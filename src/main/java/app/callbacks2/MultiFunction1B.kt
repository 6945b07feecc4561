/*
 * Implements a one-argument function whose invoke casts target and arg to types chosen by kind and
 * returns Unit. Its branches fill the horizontal edges of a tracked Rect state from layout
 * coordinates, or run one of two lane updates on BelbetorActivity's view model depending on scan
 * readiness. Other branches add the type and value elements to a polymorphic serial descriptor,
 * send a product-details navigation action, or forward a layout's size to another function. Kind 2
 * is the builder action that MultiFunction0 kind 1 passes to buildSerialDescriptor. Kind 0 keeps
 * top and bottom, which complements MultiFunction1A kind 0, since that one writes only bottom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks2

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntSize
import app.mylist.view.CustomerServiceFragment
import app.navigation4.NavigationAction
import app.product.Product
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import nl.ah.appie.app.belbetor.BelbetorActivity

// One-argument callback whose behaviour is selected by kind; target is the captured object.
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public class MultiFunction1B(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(arg: Any?): Any? {
        // Kinds 0 to 3 each have their own branch, and any other value forwards the size.
        val __id = kind
        if (__id == 0) {
            // Stores the horizontal position and width as the left and right edges of the tracked bounds
            val coordinates = arg as LayoutCoordinates
            val left = coordinates.positionInRoot().x.toInt()
            val bounds = target as MutableState<Rect>
            val top = bounds.value.top
            // toInt truncates, so x 12.7 with width 100 gives left 12 and right 112.
            val right = coordinates.positionInRoot().x.toInt() + coordinates.size.width
            val bottom = bounds.value.bottom
            // Top and bottom are read from the current value, so only the horizontal edges change.
            bounds.value = Rect(left, top, right, bottom)
        } else if (__id == 1) {
            arg as View
            val viewModel = (target as BelbetorActivity).viewModel
            val successCallback: () -> Unit = { viewModel.addLaneAndLaneChanged() }
            val failureCallback: () -> Unit = { viewModel.updateLaneSummary() }
            // scanReadiness decides which lambda runs and when. Both lambdas capture the view
            // model, so either one can call it later.
            viewModel.scanReadiness.runWhenReady(successCallback, failureCallback)
        } else if (__id == 2) {
            val builder = arg as ClassSerialDescriptorBuilder
            // Elements are indexed in the order they are added, so type is index 0 and value is
            // index 1.
            builder.element("type", String.serializer().descriptor)
            val serializer = target as PolymorphicSerializer<*>
            builder.element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                    SerialKind.CONTEXTUAL
                )
            )
            // Copies the serializer's annotations onto the descriptor being built.
            builder.annotations = serializer._annotations
        } else if (__id == 3) {
            val product = arg as Product
            val viewModel = (target as CustomerServiceFragment).viewModel
            // The tapped product is passed unchanged into the details action.
            viewModel.navigationEvent.send(NavigationAction.OpenProductDetails(product))
        } else {
            val coordinates = arg as LayoutCoordinates
            (target as Function1<IntSize, Any?>).invoke(coordinates.size)
        }
        return Unit
    }
}
