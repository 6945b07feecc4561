/*
 * Cooking tab with type 2 and a fixed icon; the no-argument constructor supplies the default
 * title, and callers may pass another.
 */
package app.tabs2

import app.label.text.ResourceString
import app.label.text.UiText

public data class Cooking(
  public override val title: UiText,
) : TabItem {
  public override val iconResId: Int = 2131232045

  public override val type: Int
    get() = 2

  public constructor() : this(ResourceString(2131954736, null))
}
