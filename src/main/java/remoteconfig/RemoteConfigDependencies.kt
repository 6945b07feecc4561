/*
 * Groups the config client, client info and remote config API into one object.
 */
package remoteconfig

import clientinfo.ClientInfo

class RemoteConfigDependencies(
    val client: ConfigClient,
    val clientInfo: ClientInfo,
    val remoteConfigApi: RemoteConfigApi
)
