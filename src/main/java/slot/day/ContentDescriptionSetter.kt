/*
 * Semantics block as a function object: when Compose applies it, it sets the node's content
 * description by resolving the day's description text with the given Resources.
 */
package slot.day

import android.content.res.Resources
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.slots2.DayViewData

public class ContentDescriptionSetter(
    private val viewData: DayViewData,
    private val resources: Resources,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.contentDescription = viewData.contentDescription.resolve(resources)
    }
}
