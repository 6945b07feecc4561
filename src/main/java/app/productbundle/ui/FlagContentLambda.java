/*
 * Restart lambda for ProductBundleAddButton that holds its modifier, enabled flag, click callback
 * and changed word, and on invoke calls the button again with the composer it receives.
 */
package app.productbundle.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FlagContentLambda implements Function2 {
  public final androidx.compose.ui.Modifier modifier;
  public final boolean enabled;
  public final Function0 onClick;
  public final int changedBits;

  /**
   * Argument order differs from the field order.
   */
  public FlagContentLambda(int updatedChanged, androidx.compose.ui.Modifier modifier, Function0 onClick, boolean enabled) {
    this.modifier = modifier;
    this.enabled = enabled;
    this.onClick = onClick;
    this.changedBits = updatedChanged;
  }

  @Override
  public final Object invoke(Object arg1, Object arg2) {
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
    ((Integer) arg2).getClass();
    // Bit 0 is OR-ed in only for this call, marking it as forced; the stored word stays unchanged,
    // so every replay starts from the same bits.
    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
    boolean enabled = this.enabled;
    Function0 onClick = this.onClick;
    // Arguments follow the field order rather than the constructor's, with a fixed 0 as the final
    // int on every replay.
    ProductBundleAddButtonKt.ProductBundleAddButton(modifier, enabled, onClick, composer, updatedChanged, 0);
    return Unit.INSTANCE;
  }
}
