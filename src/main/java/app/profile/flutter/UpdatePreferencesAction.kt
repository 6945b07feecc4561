/*
 * Each emitted value is treated as a channel and sent a preferences-update call with no argument.
 */
package app.profile.flutter

import profile.channel.ProfileMethodChannel
import kotlinx.coroutines.flow.FlowCollector

class UpdatePreferencesAction<T>: FlowCollector<T>
{
    override suspend fun emit(value: T)
    {
        (value as ProfileMethodChannel).channel.invokeMethod(Updated, null)
    }
    
    private val Updated = "updatePreferences"
}
