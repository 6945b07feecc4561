package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

// Shared body for several single-argument callbacks; kind selects which one runs
class SemanticsActionLambda(val captured: Any?, val kind: Int) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        // captured must match the kind: String for 0, for 1 the annotation list of a
        // kotlinx.serialization ObjectSerializer (its private `_annotations`), a function for 2,
        // MutableState<Boolean> otherwise; a mismatch throws ClassCastException.
        when (kind) {
            0 -> (arg as SemanticsPropertyReceiver).contentDescription = captured as String
            1 -> (arg as ClassSerialDescriptorBuilder).annotations = captured as List<Annotation>
            2 -> (captured as () -> Unit).invoke()
            else -> (captured as MutableState<Boolean>).value = false
        }
    }
}
