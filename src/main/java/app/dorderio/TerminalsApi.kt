package app.dorderio

/**
 * The self-scan API's terminals endpoints, which the API client is handed; no call of it stands in
 * the code. Written from its caller.
 */
internal interface TerminalsApi
