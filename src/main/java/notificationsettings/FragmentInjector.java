package notificationsettings;

/**
 * Receives the push notification settings screen once, on its first attach (the component's injector for it).
 */
public interface FragmentInjector {
    void inject(PushNotificationSettingsFragment fragment);
}
