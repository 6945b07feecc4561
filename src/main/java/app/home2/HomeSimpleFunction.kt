package app.home2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.member.update.UpdateMemberOutcome
import app.messages.model.MessageCenterUnreadStatisticsModel
import content.state.LoadableContent

/**
 * Behaviour depends on kind: 0 always skips and ignores the statistics, 1 unwraps the updated
 * member, 2 applies semantics, and any other value formats an Int as a label.
 */
public class HomeSimpleFunction(val kind: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                val model = p1 as MessageCenterUnreadStatisticsModel
                return LoadableContent.Skipped(false)
            }
            1 -> {
                val success = p1 as UpdateMemberOutcome.Success
                return success.updatedMember
            }
            2 -> {
                val sematicsScope = p1 as SemanticsPropertyReceiver
                androidx.compose.ui.semantics.SemanticsPropertiesKt.e(sematicsScope)
                return Unit
            }
            else -> {
                val itemNumber = p1 as Int
                // For example, 3 gives "Ingredient#3".
                return "Ingredient#$itemNumber"
            }
        }
    }
}
