package app.dorderio

import calls.apiCall

/**
 * Loads service data.
 */
internal suspend fun BelbetorServiceClient.getService(
    serviceId: String
) = apiCall {
    // The service ID is passed through as it is.
    belbetorServiceApi.fetchService(serviceId)
}
