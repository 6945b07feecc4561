/*
 * Implements a no-argument function whose invoke casts target to a type chosen by kind and acts on
 * it: it clears a boolean state, builds a polymorphic serial descriptor, inflates a fragment
 * container binding, tests a form's submission state, calls h on target, or fires a banner's close
 * listener. Kind 1 hands MultiFunction1B with kind 2 to buildSerialDescriptor, so that class
 * supplies the descriptor's elements. A target that does not match the type for its kind fails
 * with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks2

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentContainerView
import app.banner2.PremiumBannerViewData
import ixnobex.ZalbeBexFormState
import app.ixnobex.SubmissionState
import app.fragment.ui.FragmentContainerBinding
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import nl.ah.appie.product.search.ElleDorActivity

// No-argument callback whose behaviour is selected by kind; target is the captured object.
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public class MultiFunction0(val target: Any?, val kind: Int) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(): Any? {
        // Kinds 0 to 4 each have their own branch, and any other value takes the last one.
        val __id = kind
        // Writing false to the state makes Compose readers of that state recompose.
        if (__id == 0) {
            (target as MutableState<Boolean>).value = false
            return Unit
        } else if (__id == 1) {
            val serializer = target as PolymorphicSerializer<*>
            // The descriptor is open-polymorphic, and withContext attaches the serializer's base
            // class to it as its captured class.
            return buildSerialDescriptor(
                "kotlinx.serialization.Polymorphic",
                PolymorphicKind.OPEN,
                builderAction = MultiFunction1B(serializer, 2) as ClassSerialDescriptorBuilder.() -> Unit
            ).withContext(serializer.baseClass)
        } else if (__id == 2) {
            // Inflating with no parent and attachToRoot false returns the view detached. A root
            // that is not a FragmentContainerView would fail the cast below.
            val view = (target as ElleDorActivity).layoutInflater.inflate(2131558837, null, false)
                ?: throw NullPointerException("rootView")
            return FragmentContainerBinding(view as FragmentContainerView)
        } else if (__id == 3) {
            // Returns true for any submission state other than Loading.
            return (target as ZalbeBexFormState).submissionState != SubmissionState.Loading
        } else if (__id == 4) {
            return (target as j0.G_2).h()
        } else {
            (target as PremiumBannerViewData).closeBannerClickListener?.invoke()
            return Unit
        }
    }
}
