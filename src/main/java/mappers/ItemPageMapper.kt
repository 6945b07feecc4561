package mappers

import app.graphql3.MessageCenterMarkMessageMutation
import app.messages.model.MarkMessageResultModel
import app.messages.model.MarkMessageStatus
import app.model4.MutationResultStatus

/**
 * Maps the mark-message mutation into its result; only a SUCCESS status counts as success, a
 * PARTIAL or unknown one as FAILED.
 */
internal class ItemPageMapper :
    Function2<MessageCenterMarkMessageMutation.Data, List<*>, MarkMessageResultModel> {
    override fun invoke(
        dto: MessageCenterMarkMessageMutation.Data,
        errors: List<*>,
    ): MarkMessageResultModel =
        with(dto.messageCenterMarkMessage) {
            MarkMessageResultModel(
                errorMessage = errorMessage,
                status = if (status == MutationResultStatus.SUCCESS) MarkMessageStatus.SUCCESS else MarkMessageStatus.FAILED,
            )
        }
}
