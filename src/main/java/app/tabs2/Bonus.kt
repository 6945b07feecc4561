/*
 * Bonus tab as a single shared object, with a fixed title, a fixed icon and type 1.
 */
package app.tabs2

import app.label.text.ResourceString
import app.label.text.UiText

public data object Bonus : TabItem {
  public override val title: UiText =
      ResourceString(2131954734, null)

  public override val iconResId: Int = 2131232044

  public override val type: Int
    get() = 1
}
