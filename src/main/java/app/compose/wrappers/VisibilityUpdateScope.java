/*
 * Replays SelectionItems.checkIndicator with the stored visible flag when invoked with a Composer.
 * The changed mask has its low bit forced and passes through updateChangedFlags first.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cache.CachedState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VisibilityUpdateScope implements Function2 {
  /**
   * The constructor takes changed before visible, the reverse of the callee's order.
   */
  public VisibilityUpdateScope(int changed, boolean visible) {
    this.visible = visible;
    this.changed = changed;
  }

  public CachedState cachedState;

  public final boolean visible;

  public final int changed;

  @Override
  public final Object invoke(Object composerObject, Object flagsObject) {
    Composer composer = (Composer) composerObject;
    ((Integer) flagsObject).intValue();
    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    SelectionItems.checkIndicator(visible, composer, updatedChanged);
    return Unit.INSTANCE;
  }

}
