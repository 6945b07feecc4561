/*
 * Renders the push notification settings for one consent category from the view model's uiState
 * flow. The category picks both the heading text and which list of the Content state is shown. A
 * missing list or an Error state falls back to the permission banner with a retry, and Loading
 * shows only the permission warning. User actions go back to the view model through small handler
 * objects, each remembered per view model. One snackbar host state is shared by the topic list and
 * the scaffold.
 */
package app.pushsettings

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import app.settings.SnackbarHost
import app.settings.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.notifications.topics.drawLabel as LabelText
import app.notifications.topics.PushNotificationSettingsTopicList
import androidx.compose.material3.Scaffold
import androidx.compose.material.TopAppBar
import notifications.settings.ConsentCategory
import notifications.settings.ListState
import notificationsettings.PushNotificationSettingsViewModel

@Composable
internal fun SettingsContent(
    category: ConsentCategory,
    viewModel: PushNotificationSettingsViewModel,
    onBackClicked: () -> Unit,
    onPushPermissionWarningClicked: () -> Unit
) {
    // collectAsState recomposes this function on each new uiState, so every branch below reads the
    // latest list state and device notification flag.
    val uiState by viewModel.uiState.collectAsState()
    // remember keeps one SnackbarHostState across recompositions; the topic list shows snackbars
    // through it and the scaffold's snackbarHost draws its currentSnackbar, drawing nothing while
    // that is null.
    val snackbarHostState = remember { SnackbarHostState() }
    // Shown when the settings are missing or failed to load, offers a retry
    val errorContent: @Composable () -> Unit = {
        PushPermissionBanner(
            showBanner = uiState.areDeviceNotificationEnabled,
            onPushPermissionWarningClicked = onPushPermissionWarningClicked,
            onRetryClicked = remember(viewModel) { RetryHandler(viewModel) }
        )
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(id = R.string.notification_settings_title)) },
                navigationIcon = {
                    IconButton(onClick = onBackClicked) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                elevation = 0.dp,
                windowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
            )
        },
        snackbarHost = {
            snackbarHostState.currentSnackbar?.let { snackbarData -> SnackbarHost(snackbar = snackbarData) }
        },
        content = {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopCenter
            ) {
                // The Box centres this column at the top and widthIn caps it at 800dp, so on a
                // wide screen the content stays one narrow strip.
                Column(
                    modifier = Modifier.widthIn(max = 800.dp)
                ) {
                    LabelText(
                        labelRes =
                        when (category) {
                            // Both when expressions on category have no else branch, so a new
                            // ConsentCategory value will not compile until it gets a label and a
                            // list here.
                            ConsentCategory.ADDITIONAL_INFORMATION -> R.string.topic_toggle_category_additional_information
                            ConsentCategory.IMPORTANT_INFORMATION -> R.string.app_push_notification_settings_important_info_title
                        }
                    )
                    // Content with a non-null list shows the topics, a null list and Error both
                    // show errorContent, and Loading shows only the permission warning.
                    when (val state = uiState.listState) {
                        is ListState.Content -> {
                            val topics =
                                when (category) {
                                    ConsentCategory.ADDITIONAL_INFORMATION -> state.additionalInformationList
                                    ConsentCategory.IMPORTANT_INFORMATION -> state.importantInformationList
                                }
                            // A null list counts as a failed load for this screen: Content with
                            // importantInformationList null shows the retry banner on
                            // IMPORTANT_INFORMATION even when additionalInformationList has data.
                            if (topics != null) {
                                // Keyed on viewModel, the remembered handlers keep the same
                                // instances across recompositions and are rebuilt only for a
                                // different view model; pushEnabled receives
                                // shouldShowErrorSnackbar, which ErrorSnackBarDismissHandler sets
                                // back to false.
                                PushNotificationSettingsTopicList(
                                    showPushPermissionWarning = uiState.areDeviceNotificationEnabled,
                                    onPushPermissionWarningClicked = onPushPermissionWarningClicked,
                                    categoryData = topics,
                                    onTopicToggleClick = remember(viewModel) { TopicToggleClickHandler(viewModel) },
                                    onCategoryToggleClick = remember(viewModel) { CategoryToggleClickHandler(viewModel) },
                                    pushEnabled = state.shouldShowErrorSnackbar,
                                    snackbarHostState = snackbarHostState,
                                    onErrorSnackBarDismissed = remember(viewModel) { ErrorSnackBarDismissHandler(viewModel) },
                                )
                            } else {
                                errorContent()
                            }
                        }

                        is ListState.Error -> {
                            errorContent()
                        }

                        is ListState.Loading -> {
                            PushPermissionWarning(uiState.areDeviceNotificationEnabled, onPushPermissionWarningClicked)
                        }
                    }
                }
            }
        }
    )
}
