/*
 * Exception that carries the throwable that stopped a map download as its cause; its message comes
 * from that cause.
 */
package nl.ah.appie.smartwalkingroute.data

internal class FailedToDownloadSmartWalkingRouteMap(cause: Throwable) : Exception(cause)
