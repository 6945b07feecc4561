/*
 * Supplies the Compose content of the push notification onboarding activity: each time it is
 * invoked, it renders PushNotificationOnboardingScreen and wires its two buttons to the activity's
 * view model. Before the allow tap reaches the view model, it checks whether the notification
 * permission still has to be requested. The view model then asks the system or closes. An instance
 * built with any kind other than 1 throws when it is invoked.
 */
package onboarding;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.compose.runtime.Composer;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import nl.ah.appie.notifications.onboarding.PushNotificationOnboardingActivity;

/** The onboarding activities' Compose content; kind 1 is the push notification onboarding's page. */
public final class OnboardingContent implements Function2<Composer, Integer, Unit> {
    private final PushNotificationOnboardingActivity activity;
    private final int kind;

    public OnboardingContent(PushNotificationOnboardingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // When the low two bits of changed equal 2 and the composer may skip, the whole group is
        // skipped and nothing is composed again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (kind != 1) throw new IllegalArgumentException("Unknown content " + kind);
        PushNotificationOnboardingViewModel viewModel = activity.getViewModel();
        PushNotificationOnboardingScreenKt.PushNotificationOnboardingScreen(
                () -> {
                    // This is true only on API 33 and later, where POST_NOTIFICATIONS is a runtime
                    // permission, and only while it is not granted; on older versions it is false,
                    // so the tap closes the onboarding with notifications allowed.
                    boolean permissionNeeded = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                            != PackageManager.PERMISSION_GRANTED;
                    viewModel.onAllowClicked(permissionNeeded);
                    return Unit.INSTANCE;
                },
                () -> {
                    viewModel.onSkipClicked();
                    return Unit.INSTANCE;
                },
                composer, 0);
        return Unit.INSTANCE;
    }
}
