package app.ui.render

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import kotlin.Unit

public class SemanticsLabel(
    private val contentDescription: String,
    private val kind: Int
) : Function1<SemanticsPropertyReceiver, Unit> {

    /**
     * Kind 0 also makes the node a polite live region (mode 0) before setting the description;
     * every other kind only sets the description.
     */
    public override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (this.kind) {
            0 -> {
                receiver.liveRegion = LiveRegionMode.Polite
                receiver.contentDescription = this.contentDescription
            }

            else -> receiver.contentDescription = this.contentDescription
        }
    }
}
