/*
 * Returns a boxed Boolean that is true only for a count above zero, so 0 and negatives give false.
 */
package app.productbundle.ui;

import kotlin.jvm.functions.Function0;

public final class IsPositive implements Function0 {
  public final int count;

  public IsPositive(int value) {
    this.count = value;
  }

  @Override
  public final Object invoke() {
    return this.count > 0;
  }
}
