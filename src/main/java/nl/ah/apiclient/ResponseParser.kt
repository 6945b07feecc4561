package nl.ah.apiclient

import nl.ah.ah_api_client.AHApiClientRequestData as ApiClientRequestData

/**
 * Turns the data of a finished request into a parsed result, possibly null.
 */
public interface ResponseParser {
    public fun parse(request: ApiClientRequestData): Any?
}
