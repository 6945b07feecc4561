@file:JvmName("MessageCenterScreenKt")

package ui.composable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.AppTopBar
import app.ui.components.BackButton
import app.ui.components.ProgressIndicator
import com.eldevex.albertheijn.R
import evteTro.presenter.ProgressIndicatorState
import messagecenter.MessageCenterViewModel
import messagecenter.model.MessageCenterUiState
import messagecenter.model.MessageHeaderItem
import messagecenter.model.MessageItem

/**
 * The message center: its top bar (back is [onFinishScreenAction]) over the view model's state, the
 * loading and error slot (retry is [onFinishScreenActionWithTracking]) or the rows, a date header
 * before the messages of that date. Written from its callers (the fragment and the restart lambda
 * `ContentInvoker`) and the view model's states.
 */
@Composable
fun MessageCenterScreen(
    viewModel: MessageCenterViewModel,
    onFinishScreenAction: () -> Unit,
    onFinishScreenActionWithTracking: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxSize()) {
        AppTopBar(
            title = { Text(stringResource(R.string.profile_entry_message_center)) },
            navigationIcon = { BackButton(onFinishScreenAction) },
        )
        when (val state = uiState) {
            MessageCenterUiState.Loading -> ProgressIndicator(Modifier.fillMaxSize(), ProgressIndicatorState.LOADING)
            MessageCenterUiState.Empty -> ProgressIndicator(Modifier.fillMaxSize(), ProgressIndicatorState.EMPTY)
            MessageCenterUiState.Error ->
                ProgressIndicator(Modifier.fillMaxSize(), ProgressIndicatorState.ERROR, onFinishScreenActionWithTracking)
            is MessageCenterUiState.Loaded -> LazyColumn(Modifier.fillMaxSize()) {
                items(state.messages) { row ->
                    when (row) {
                        is MessageHeaderItem -> Text(row.title, Modifier.padding(16.dp, 16.dp, 16.dp, 4.dp), fontWeight = FontWeight.Bold)
                        is MessageItem -> Column(Modifier.padding(16.dp, 8.dp)) {
                            // Unread messages stand out in bold, as the row's isRead flag tells.
                            Text(row.title, fontWeight = if (row.isRead) FontWeight.Normal else FontWeight.Bold)
                            Text(row.content)
                        }
                    }
                }
            }
        }
    }
}
