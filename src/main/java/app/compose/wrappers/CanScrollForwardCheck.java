/*
 * Reports whether forward scrolling applies. It yields true only when enabled is set and
 * FloatSigns.sign of the offset, read fresh on each call, is above zero.
 */
package app.compose.wrappers;

import kotlin.jvm.functions.Function0;

import scroll.ItemState;

import math.FloatSigns;

public final class CanScrollForwardCheck implements Function0 {
  public CanScrollForwardCheck(boolean enabled, ItemState scrollState) {
    this.enabled = enabled;
    this.scrollState = scrollState;
  }

  public final boolean enabled;

  public final ItemState scrollState;

  @Override
  public final Object invoke() {
    if (enabled && FloatSigns.sign(scrollState.offset.getValue().floatValue()) > 0) {
      return Boolean.valueOf(true);
    } else {
      return Boolean.valueOf(false);
    }
  }

}
