/*
 * Fetches one service by id from belbetorServiceApi, with the call wrapped by executeAndWrap.
 */
package app.dorderio

import app.request.executeAndWrap

/**
 * Loads service data.
 */
internal suspend fun BelbetorServiceClient.getService(
    serviceId: String
) = executeAndWrap {
    belbetorServiceApi.fetchService(serviceId)
}
