/*
 * Destinations the FAQ view model sends; WebView carries the URL to open.
 */
package app.cynolin

public sealed class FaqDestination {
  public data class WebView(public val url: String) : FaqDestination()
}
