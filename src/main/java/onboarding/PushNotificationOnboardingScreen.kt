/*
 * Lays out the push notification onboarding page as one full-screen column: a headline, a
 * description of why to allow notifications, a full-width allow button and a full-width text
 * button for later. Both buttons only call the callbacks they are given, so the page holds no
 * state of its own.
 */
package onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R

/** The push notification onboarding page: why to allow notifications, a button to allow them and one to skip. */
@Composable
fun PushNotificationOnboardingScreen(onAllowClicked: () -> Unit, onSkipClicked: () -> Unit) {
    // safeDrawingPadding comes before padding, so the 24 dp is added inside the system-bar and
    // cutout insets. The 16 dp spacing sits between the children, and the group as a whole is
    // centred vertically.
    Column(
        modifier = Modifier.fillMaxSize().safeDrawingPadding().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, androidx.compose.ui.Alignment.CenterVertically),
    ) {
        Text(stringResource(R.string.allow_app_permission__notifications_title), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.allow_app_permission__notifications_description), style = MaterialTheme.typography.bodyLarge)
        // The allow tap goes straight to the caller; OnboardingContent adds the permission check
        // before the view model sees it.
        Button(onClick = onAllowClicked, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.allow_app_permission__primary_button))
        }
        TextButton(onClick = onSkipClicked, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.notification_permission_maybe_later))
        }
    }
}
