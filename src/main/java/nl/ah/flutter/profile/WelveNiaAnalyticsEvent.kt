/*
 * Analytics event that carries only the name ProfileAnalyticsEventBase requires.
 */
package nl.ah.flutter.profile

import app.profile.channel.ProfileAnalyticsEventBase
import androidx.annotation.Keep

@Keep
data class WelveNiaAnalyticsEvent(
    override val name: String
) : ProfileAnalyticsEventBase
