/*
 * Builds a cookie header value: each pair with a non-null value appends key=value, with '; '
 * before it unless it is the first.
 */
package app.devicefilter

public class CookieBuilder {
  public val separator: String

  public val builder: StringBuilder

  public fun append(key: String, value: String?) {
    if (value != null) {
      if (builder.length > 0) {
        builder.append(separator)
      }
      builder.append("$key=$value")
    }
  }

  init {
    separator = "; "
    builder = StringBuilder()
  }

  public override fun toString(): String = builder.toString()
}
