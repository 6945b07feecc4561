package nl.ah.apiclient

/**
 * Carries a response's status code, body text, headers and optional status text.
 */
public data class AHApiClientResponseData(
  public val statusCode: Int,
  public val body: String,
  public val headers: Map<String, String>,
  public val statusText: String?,
)
