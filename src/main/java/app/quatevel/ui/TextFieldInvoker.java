/*
 * Replays LabeledText with two modifiers, a text and an AnnotatedText, in the given Composer.
 */
package app.quatevel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import uitext.AnnotatedText;

public final class TextFieldInvoker implements Function2 {
   public final Modifier modifier;
   public final Modifier modifier2;
   public final String text;
   public final AnnotatedText style;
   /**
    * Changed-parameter bits for LabeledText. This is the value that gains bit 1.
    */
   public final int support;
   /**
    * Passed as the final argument as it is, without updateChangedFlags.
    */
   public final int flags;

   public TextFieldInvoker(Modifier modifier, Modifier modifier2, String text, AnnotatedText style, int support, int flags) {
      this.modifier = modifier;
      this.modifier2 = modifier2;
      this.text = text;
      this.style = style;
      this.support = support;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changedObject) {
      ((Integer)changedObject).intValue();
      // Modifier order must stay as stored. Both are Modifier, so a swap compiles silently.
      QuateVelPreviews.LabeledText(this.modifier, this.modifier2, this.text, this.style, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.support | 1), this.flags);
      return Unit.INSTANCE;
   }
}
