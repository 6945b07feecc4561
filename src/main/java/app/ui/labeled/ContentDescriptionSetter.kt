/*
 * Supplies a semantics lambda that sets a node's content description from a resource string.
 */
package app.ui.labeled

import android.content.res.Resources
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.label.text.ResourceString

// Semantics block that exposes only the resolved description text.
class ContentDescriptionSetter(
    private val labelProvider: ResourceString,
    private val resources: Resources,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Resolves the label on each invocation, using the Resources captured at construction.
        semantics.contentDescription = labelProvider.resolve(resources)
    }
}
