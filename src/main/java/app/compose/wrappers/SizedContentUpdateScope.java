/*
 * Replays ViewDataTextSectionKt.showViewDataText with the stored UiText and modifier when invoked
 * with a Composer. It hands on the adjusted changed mask and the defaults mask.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.label.text.UiText;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedContentUpdateScope implements Function2 {
  public SizedContentUpdateScope(int changed, int defaults, Modifier modifier, UiText content) {
    this.content = content;
    this.modifier = modifier;
    this.changed = changed;
    this.defaults = defaults;
  }

  public final UiText content;

  public final Modifier modifier;

  public final int changed;

  public final int defaults;

  @Override
  public final Object invoke(Object composerObject, Object flagsObject) {
    Composer composer = (Composer) composerObject;
    ((Integer) flagsObject).intValue();
    // Only the changed mask gets the low bit; defaults pass through.
    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    // The constructor takes changed, defaults, modifier and content, but the callee expects
    // content and modifier first and the two masks last.
    ViewDataTextSectionKt.showViewDataText(content, modifier, composer, updatedChanged, defaults);
    return Unit.INSTANCE;
  }

}
