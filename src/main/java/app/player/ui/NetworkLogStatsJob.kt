/*
 * Sends one request for the address in str using a freshly built client and reports the outcome
 * through two callbacks: fn2 for a status from 200 to 299, and fn(true) for any other status or
 * any exception. The client is closed in finally once it exists.
 */
package app.player.ui

class NetworkLogStatsJob(
    val fn: kotlin.Function1<Boolean, kotlin.Unit>,
    val fn2: kotlin.Function0<kotlin.Unit>,
    val str: String
) {

    // Installs the stats plugin on the client configuration
    class ClientConfigurator private constructor() : kotlin.Function1<Yg.b_2, Unit> {
        override fun invoke(config: Yg.b_2) {
            config.a(dh.I_2.b, PluginConfigurator.INSTANCE)
        }

        companion object {
            val INSTANCE = ClientConfigurator()
        }
    }

    suspend fun run() {
        // Stays null if creating the client throws, so finally then has nothing to close.
        var closeClient: (() -> Unit)? = null
        try {
            val client = Yg.g_2.a(Yg.f_2.b, ClientConfigurator.INSTANCE)
            closeClient = { client.close() }
            val builder = ih.d_2()
            val url = mh.Q_2.a(str)
            mh.Q_2.d(builder.a, url)
            builder.b = mh.z_2.b
            val result = jh.g_2(builder, client).b(jh.i_2(2, null)) as jh.c_2

            // Any 2xx status counts as success
            if (result.f().a in 200..299) {
                fn2()
            } else {
                fn(true)
            }
        } catch (e: Exception) {
            fn(true)
        } finally {
            closeClient?.invoke()
        }
    }
}
