/*
 * Sealed tab contract: each implementation supplies a title, an icon id and an integer type.
 */
package app.tabs2

import app.label.text.UiText

public sealed interface TabItem {
  public val title: UiText

  public val iconResId: Int

  public val type: Int
}
