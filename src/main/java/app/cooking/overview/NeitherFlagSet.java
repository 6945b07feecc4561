/*
 * Yields true only when both boolean states read false, and false as soon as either reads true.
 */
package app.cooking.overview;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class NeitherFlagSet implements Function0 {
  public final State first;
  public final State second;

  public NeitherFlagSet(State first, State second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke() {
    Object value1 = this.first.getValue();
    // The second state is read only when the first is false; a non-Boolean value throws
    // ClassCastException and a null throws NullPointerException on unboxing.
    if (!((Boolean) value1).booleanValue()) {
      Object value2 = this.second.getValue();
      if (!((Boolean) value2).booleanValue()) {
        return true;
      }
    }
    return false;
  }
}
