/*
 * Renders the login approval screen from MfaViewModel's flows and routes its buttons back to the
 * view model. A public overload resolves the Hilt view model and forwards to the overload that
 * takes it explicitly. The screen collects closeFlow to leave, draws nothing until screenState has
 * a value, and shows the hint, the code and the decline button only while hintFlow holds a hint.
 * Declining writes Denying into the view model's state before it launches denyLogin in the view
 * model's scope.
 */
package app.mfa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import com.eldevex.albertheijn.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mfa.DomainError as TerminalsApi

/** The login approval screen for the request [uuid] with the number [code]; [onClose] leaves it. */
@Composable
fun MfaScreen(
    uuid: String,
    code: String,
    onClose: () -> Unit,
    viewModel: MfaViewModel = hiltViewModel(),
) {
    MfaScreen(viewModel, uuid, code, onClose)
}

@Composable
fun MfaScreen(viewModel: MfaViewModel, uuid: String, code: String, onClose: () -> Unit) {
    // Keyed on the view model, so the collector survives recompositions. Each true from closeFlow
    // calls onClose, then runs CloseScreenHandledContinuation in a child coroutine.
    LaunchedEffect(viewModel) {
        viewModel.closeFlow.collect { close ->
            if (close) {
                onClose()
                launch { CloseScreenHandledContinuation(viewModel)() }
            }
        }
    }
    val screenState by viewModel.screenState.collectAsState(initial = null)
    val hint by viewModel.hintFlow.collectAsState(initial = null)
    // Returns early, drawing nothing, until screenState emits, since both collectors start from
    // null.
    val state = screenState ?: return
    val resources = LocalContext.current.resources
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        // A null indicator leaves its slot empty.
        when (state.indicator) {
            ScreenState.Indicator.Progress -> CircularProgressIndicator()
            ScreenState.Indicator.Success -> Icon(Icons.Filled.CheckCircle, contentDescription = null)
            ScreenState.Indicator.Error -> Icon(Icons.Filled.Warning, contentDescription = null)
            null -> Unit
        }
        // UiText values resolve against the context's resources at draw time.
        Text(state.title.resolve(resources))
        state.text?.let { Text(it.resolve(resources)) }
        // The hint and the number to match, only while waiting for the member's answer.
        hint?.let {
            Text(it.resolve(resources))
            Text(code)
        }
        // One button whose meaning follows the state: approve while waiting, then close, cancel or retry.
        Button(onClick = { viewModel.submitApproval(uuid, code) }) {
            Text(stringResource(android.R.string.ok))
        }
        if (hint != null) {
            // check throws IllegalStateException outside WaitingForResponse. Launching in
            // viewModelScope rather than the composition keeps the deny request running if the
            // screen leaves composition, and the job is stored on the view model as denyJob.
            OutlinedButton(onClick = {
                // A deny is only valid while waiting for a response.
                check(viewModel.state.value == TerminalsApi.WaitingForResponse) {
                    "Unexpected secondary button click in state ${viewModel.state.value}"
                }
                viewModel.state.update { TerminalsApi.Denying }
                viewModel.denyJob = viewModel.viewModelScope.launch {
                    viewModel.denyLogin(uuid, code)
                }
            }) {
                Text(stringResource(R.string.decline_button_label))
            }
        }
    }
}
