package http

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header

/**
 * Sends [value] under [key] as a request header (the PrilaNix API reads SSOC, SSID and SSRT
 * from the headers).
 */
fun HttpRequestBuilder.addRequestValue(key: String, value: String) {
    header(key, value)
}
