/*
 * Sets the same user agent string as UserAgentInstaller, the SDK name followed by the device's
 * Android release, through its own shared instance.
 */
package app.player.ui

import android.os.Build
import app.network.UserAgent
import kotlin.jvm.internal.Lambda

class UserAgentInstallerAlt : Lambda<Unit>(1), Function1<UserAgent.Config, Unit> {
    public override fun invoke(config: UserAgent.Config) {
        config.userAgent = "BBNative SDK Android-" + Build.VERSION.RELEASE;
    }

    companion object {
        val instance: UserAgentInstallerAlt = UserAgentInstallerAlt();

    }
}
