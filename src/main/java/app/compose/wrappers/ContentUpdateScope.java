/*
 * Replays SelectionItems.selectableSurface for one item when invoked with a Composer. It passes
 * the stored ItemState, item index and content lambda along with the changed mask, after forcing
 * the mask's low bit and running it through updateChangedFlags.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import scroll.ItemState;

public final class ContentUpdateScope implements Function2 {
  public ContentUpdateScope(ItemState state, int itemIndex, ComposableLambda content, int changed) {
    this.state = state;
    this.itemIndex = itemIndex;
    this.content = content;
    this.changed = changed;
  }

  public final ItemState state;

  public final int itemIndex;

  /**
   * Declared as Function2, but the constructor only ever assigns a ComposableLambda, which is why
   * the cast in invoke holds.
   */
  public final Function2 content;

  public final int changed;

  @Override
  public final Object invoke(Object composerObject, Object flagsObject) {
    Composer composer = (Composer) composerObject;
    ((Integer) flagsObject).intValue();
    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    ComposableLambda content = (ComposableLambda) this.content;
    SelectionItems.selectableSurface(state, itemIndex, content, composer, updatedChanged);
    return Unit.INSTANCE;
  }

}
