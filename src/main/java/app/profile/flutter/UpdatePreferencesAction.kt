package app.profile.flutter

import profile.channel.ProfileMethodChannel
import tj.j_2

/**
 * The value passed in must be a ProfileMethodChannel, or the cast throws ClassCastException.
 */
class UpdatePreferencesAction<T>: j_2<T>
{
    override suspend fun a(value: T)
    {
        (value as ProfileMethodChannel).channel.alert(Updated, null, null)
    }
    
    private val Updated = "updatePreferences"
}
