/*
 * Configures the network client's user agent as the SDK name followed by the Android release, and
 * JsonFetcher installs this shared instance.
 */
package app.player.ui

import android.os.Build
import app.network.UserAgent
import kotlin.jvm.internal.Lambda

class UserAgentInstaller : Lambda<Unit>(1), Function1<UserAgent.Config, Unit> {
    public override fun invoke(config: UserAgent.Config) {
        config.userAgent = "BBNative SDK Android-" + Build.VERSION.RELEASE;
    }

    companion object {
        val instance: UserAgentInstaller = UserAgentInstaller();

    }
}
