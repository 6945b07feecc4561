/*
 * Renders a scrollable settings page for push notifications from a view model's UI state and click
 * handlers supplied by the caller. State is collected with lifecycle awareness and drives one
 * element's visibility, while the rest of the list is fixed: a label, a state-driven element,
 * action rows and dividers. A region check, combined with a feature flag for Belgium, decides
 * whether the additional-information row appears. Every click is forwarded to a caller lambda, so
 * navigation stays outside this screen.
 */
package app.pushsettings

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.featureflags.FeatureFlag
import app.notifications.topics.drawActionItem as ActionItem
import app.notifications.topics.AnimatedCloseButton
import app.notifications.topics.drawLabel as LabelText
import app.region.Region
import app.ui.components.AppScaffold
import app.ui.components.NavigationBackButton
import app.ui.components.TitledContent
import app.ui.theme3.ThemeLocals
import notificationsettings.PushNotificationSettingsViewModel

/**
 * Each onXClicked lambda is passed straight to one element and invoked on its click, so the caller
 * decides what every tap does.
 */
@Composable
internal fun PushNotificationSettingsScreen(
    viewModel: PushNotificationSettingsViewModel,
    onBackClicked: () -> Unit,
    onPushPermissionWarningClicked: () -> Unit,
    onImportantInformationClicked: () -> Unit,
    onAdditionalInformationClicked: () -> Unit,
    onEmailAndSmsClicked: () -> Unit
) {

    // Collection pauses while the lifecycle is below STARTED, and reading uiState.value below
    // makes this screen recompose when the flow emits.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // The top bar receives only the horizontal system-bar insets, as its shape argument, beside
    // the title and back button.
    AppScaffold(
        topBar = {
            TitledContent(
                title = {
                    Text(text = stringResource(R.string.app_push_notification_settings_title))
                },
                content = {
                    NavigationBackButton(onBackPressed = onBackClicked)
                },
                shape = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal)
            )
        },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopCenter
            ) {
                // The 800dp cap together with the parent Box's TopCenter alignment centres the
                // list on wide screens. On a 1200dp-wide window this leaves 200dp on each side.
                // The vertical scroll lets rows extend past the screen height.
                Column(
                    modifier = Modifier
                        .widthIn(
                            max = 800.dp
                        )
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    LabelText(
                        labelRes = R.string.app_push_notification_settings_receive_notification_label
                    )
                    // Visibility follows areDeviceNotificationEnabled from the collected state, so
                    // this element appears or disappears whenever that flag changes.
                    AnimatedCloseButton(
                        visible = uiState.value.areDeviceNotificationEnabled,
                        onClick = onPushPermissionWarningClicked
                    )
                    ActionItem(
                        icon = R.drawable.ic_topic_on,
                        title = stringResource(R.string.app_push_notification_settings_important_info_title),
                        description = stringResource(R.string.app_push_notification_settings_important_info_text),
                        onClick = onImportantInformationClicked
                    )
                    // Colors and spacings are read here once and shared by both dividers, so the
                    // two dividers always match.
                    val colors = ThemeLocals.colors

                    val spacings = ThemeLocals.spacings

                    Divider(
                        modifier = Modifier
                            .padding(horizontal = spacings.current.horizontalSpacing),
                        color = colors.current.divider
                    )

                    // Belgium shows the additional information only when its feature flag is on
                    val featureGate = viewModel.notificationFeatureGate
                    // This when is an expression, so it compiles only while its branches cover
                    // every Region value. Adding a region requires a new branch here.
                    val isAdditionalInformationVisible = when (featureGate.regionProvider.getRegion()) {
                        Region.BELGIUM -> featureGate.featureFlags(
                            FeatureFlag.PUSH_NOTIFICATION_SETTINGS_ADDITIONAL_INFO_BELGIUM
                        )
                        // Netherlands shows the row unconditionally, with no flag lookup.
                        Region.NETHERLANDS -> true
                    }

                    // The second divider sits inside this block, so the rows stay separated by
                    // single dividers. With the row hidden, one divider separates important info
                    // from email/SMS. With it shown, two dividers bracket it.
                    if (isAdditionalInformationVisible) {
                        ActionItem(
                            icon = R.drawable.ic_push_state_off,
                            title = stringResource(R.string.app_push_notification_settings_additional_info_title),
                            description = stringResource(R.string.app_push_notification_settings_additional_info_text),
                            onClick = onAdditionalInformationClicked
                        )

                        Divider(
                            modifier = Modifier
                                .padding(horizontal = spacings.current.horizontalSpacing),
                            color = colors.current.divider
                        )
                    }

                    // This row is always last and always shown, with no divider below it.
                    ActionItem(
                        icon = R.drawable.ic_push_state_local,
                        title = stringResource(R.string.app_push_notification_settings_email_sms_title),
                        description = stringResource(R.string.app_push_notification_settings_email_sms_text),
                        onClick = onEmailAndSmsClicked
                    )
                }
            }
        }
    )
}
