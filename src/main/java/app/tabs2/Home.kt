/*
 * Home tab as a single shared object, with a fixed title, a fixed icon and type 0.
 */
package app.tabs2

import app.label.text.ResourceString
import app.label.text.UiText

public data object Home : TabItem {
  public override val title: UiText =
      ResourceString(2131954738, null)

  public override val iconResId: Int = 2131232046

  public override val type: Int
    get() = 0
}
