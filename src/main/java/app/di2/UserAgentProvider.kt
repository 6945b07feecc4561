package app.di2

import clientinfo.ClientInfo
import clientinfo.UserAgent

/**
 * Provides the user agent built from the device's client info.
 */
class UserAgentProvider : dagger.internal.Provider<UserAgent> {
    /**
     * Builds fresh client info on every call rather than sharing a ProviderClientInfo instance.
     */
    override fun get(): UserAgent {
        return createUserAgent(
            clientInfo = ClientInfoProvider.createClientInfo()
        )
    }

    companion object {
        /**
         * Static so other components can build a user agent from client info they already hold.
         */
        @JvmStatic
        fun createUserAgent(clientInfo: ClientInfo): UserAgent {
            return UserAgent(clientInfo)
        }
    }
}
