/*
 * Renders the push notification settings as one lazy list: a warning header, a switch row for the
 * whole category, then the category's groups and topics in list order. Rows do not change any
 * state themselves; each tap passes the row's view data to the matching callback, so updated
 * states arrive only through new categoryData. While pushEnabled is true, a failure snackbar is
 * shown through the supplied host state.
 */
package app.notifications.topics

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.label.text.ResourceString
import app.settings.SnackbarData
import app.settings.SnackbarHostState
import app.settings.SnackbarResult
import notifications.settings.ConsentCategory as CommunicationCategory
import notifications.settings.CommunicationConsentCategoryViewData
import notifications.settings.CommunicationTopicGroupViewData
import notifications.settings.CommunicationTopicViewData

@Composable
fun PushNotificationSettingsTopicList(
    showPushPermissionWarning: Boolean?,
    onPushPermissionWarningClicked: () -> Unit,
    categoryData: CommunicationConsentCategoryViewData,
    onTopicToggleClick: (CommunicationTopicViewData) -> Unit,
    onCategoryToggleClick: (CommunicationConsentCategoryViewData) -> Unit,
    pushEnabled: Boolean,
    snackbarHostState: SnackbarHostState,
    onErrorSnackBarDismissed: () -> Unit
) {
    if (pushEnabled) {
        // The Unit key starts the effect once each time it enters composition; it runs again only
        // if pushEnabled turns false and then true, because the effect leaves composition in
        // between.
        LaunchedEffect(key1 = Unit, block = {
            val snackbarResult = snackbarHostState.showSnackbar(SnackbarData.Failure(ResourceString(2131954091, null)))
            if (snackbarResult == SnackbarResult.Dismissed) {
                onErrorSnackBarDismissed()
            }
        })
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        item {
            AnimatedCloseButton(showPushPermissionWarning, onPushPermissionWarningClicked)
        }

        val list = categoryData.list
        // The when is used as a value, so it must cover every category; a new category needs its
        // own title resource here.
        val categoryTitle = when (categoryData.category) {
            CommunicationCategory.IMPORTANT_INFORMATION -> 2131954088
            CommunicationCategory.ADDITIONAL_INFORMATION -> 2131954081
        }
        val mainTitle = 2131954087
        // The category switch mirrors isAllSubscribed, uses isInteractionEnabled for its enabled
        // state, and hands the whole category to onCategoryToggleClick.
        item { drawSwitchItem(stringResource(mainTitle), stringResource(categoryTitle), categoryData.isAllSubscribed, categoryData.isInteractionEnabled) { onCategoryToggleClick(categoryData) } }

        // Groups and topics share one content type; an entry of any other type renders nothing.
        items(list.size, contentType = { null }) { index ->
            when (val data = list[index]) {
                is CommunicationTopicGroupViewData -> drawNamedText(name = data.name)
                is CommunicationTopicViewData -> TopicItem(
                    data.name,
                    data.description,
                    data.isSubscribed,
                    !data.isMandatoryOn && data.isInteractionEnabled,
                    { onTopicToggleClick(data) },
                    list.indexOf(data) == list.size - 1
                )
            }
        }
    }
}
