/*
 * Product tab with type 3, whose icon and title both come from the constructor. The no-argument
 * form supplies the same defaults that TabItems picks when no variant matches.
 */
package app.tabs2

import app.label.text.ResourceString
import app.label.text.UiText

public data class Product(
  public override val iconResId: Int,
  public override val title: UiText,
) : TabItem {
  public override val type: Int
    get() = 3

  public constructor() : this(2131232052,
      ResourceString(2131954741, null))

  // Title comes first in hash and text form.
  public override fun hashCode(): Int = title.hashCode() * 31 + iconResId

  public override fun toString(): String = "Product(title=$title, iconResId=$iconResId)"
}
