/*
 * Wraps the API's base address string so it can be passed around as its own type.
 */
package app.network3

public class ApiBaseUrl(public val baseUrl: String)
