/*
 * Replays ColoredTextSection.showColoredText with a stored modifier, long color and TextStyle when
 * invoked with a Composer. The changed mask gets its low bit forced and passes through
 * updateChangedFlags, while the defaults mask is passed unchanged.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextStyle;

public final class ColorShapeUpdateScope implements Function2 {
  public ColorShapeUpdateScope(Modifier modifier, long color, TextStyle shape, int changed, int defaults) {
    this.modifier = modifier;
    this.color = color;
    this.shape = shape;
    this.changed = changed;
    this.defaults = defaults;
  }

  public final Modifier modifier;

  /**
   * Kept as a raw long and handed on as is; nothing here unpacks it.
   */
  public final long color;

  /**
   * Holds a TextStyle, passed to showColoredText as the third argument.
   */
  public final TextStyle shape;

  public final int changed;

  public final int defaults;

  @Override
  public final Object invoke(Object composerObject, Object flagsObject) {
    Composer composer = (Composer) composerObject;
    ((Integer) flagsObject).intValue();
    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    ColoredTextSection.showColoredText(modifier, color, shape, composer, updatedChanged, defaults);
    return Unit.INSTANCE;
  }

}
