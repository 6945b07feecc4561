/*
 * My-list tab with type 4 and a fixed icon; the no-argument constructor supplies the default
 * title.
 */
package app.tabs2

import app.label.text.ResourceString
import app.label.text.UiText

public data class MyList(
  public override val title: UiText,
) : TabItem {
  public override val iconResId: Int = 2131232047

  public override val type: Int
    get() = 4

  public constructor() : this(ResourceString(2131954739, null))
}
