/*
 * Sets out the message center operations: loading messages with a typed error, unread statistics
 * and marking a message read, plus an events stream and an unread-status StateFlow for callers to
 * observe.
 */
package messagecenter.repository

import app.messages.model.MarkMessageResultModel
import app.messages.model.MessageCenterUnreadStatisticsModel
import app.messages.model.MessageModel

import app.util.result.ApiError

import result.Result2

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface MessageCenterRepository {
    val events: SharedFlow<Unit>
    suspend fun fetchMessageCenterItems(): Result2<ApiError, List<MessageModel>>
    suspend fun getMessageCenterUnreadStatistics(): MessageCenterUnreadStatisticsModel
    suspend fun markMessageAsRead(messageId: String): MarkMessageResultModel
    val unreadStatusFlow: StateFlow<Boolean>
}
