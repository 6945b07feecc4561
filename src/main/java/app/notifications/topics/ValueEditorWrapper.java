/*
 * Compose restart lambda that calls PushNotificationSettingsTopicList again with the eight
 * captured values: notification state, enable callback, category, topic toggle and click
 * callbacks, loading flag, snackbar host state and retry callback. The call uses the composer
 * passed as the first argument.
 */
package app.notifications.topics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.settings.SnackbarHostState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import notifications.settings.CommunicationConsentCategoryViewData;

public final class ValueEditorWrapper implements Function2 {

    /**
     * Boxed Boolean, so it can be null as well as true or false; it is passed on unchanged.
     */
    public final Boolean notificationsEnabled;

    public final Function0 onEnableClick;

    public final CommunicationConsentCategoryViewData category;

    public final Function1 onTopicToggle;

    public final Function1 onTopicClick;

    public final boolean loading;

    public final SnackbarHostState snackbarHostState;

    public final Function0 onRetry;

    public final int changedFlags;

    public ValueEditorWrapper(Boolean notificationsEnabled, Function0 onEnableClick, CommunicationConsentCategoryViewData category, Function1 onTopicToggle, Function1 onTopicClick, boolean loading, SnackbarHostState snackbarHostState, Function0 onRetry, int changedFlags) {
        this.notificationsEnabled = notificationsEnabled;
        this.onEnableClick = onEnableClick;
        this.category = category;
        this.onTopicToggle = onTopicToggle;
        this.onTopicClick = onTopicClick;
        this.loading = loading;
        this.snackbarHostState = snackbarHostState;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit value 1 is ORed into changedFlags before updateChangedFlags, so 10 becomes 11 and 11
        // stays 11; all captured values keep the order in which the constructor received them.
        PushNotificationSettingsTopicListKt.PushNotificationSettingsTopicList(this.notificationsEnabled, this.onEnableClick, this.category, this.onTopicToggle, this.onTopicClick, this.loading, this.snackbarHostState, this.onRetry, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
