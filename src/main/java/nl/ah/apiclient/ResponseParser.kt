package nl.ah.apiclient

import nl.ah.ah_api_client.AHApiClientRequestData as ApiClientRequestData

/**
 * Turns the data of a request into the parsed response, or the failure that stopped it.
 */
public interface ResponseParser {
    public fun parse(request: ApiClientRequestData): Result<AHApiClientResponseData>
}
