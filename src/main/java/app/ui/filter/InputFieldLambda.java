/*
 * Restart lambda that redraws a filter chip card: it keeps the nine arguments of the original
 * call, a Modifier, label, SubtitleState, enabled flag, item list, ImageRef, elevation,
 * FormFieldDefaults and click callback, and replays them with the composer on each invoke.
 */
package app.ui.filter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import i1.FormFieldDefaults;
import image.source.ImageRef;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InputFieldLambda implements Function2 {
   public final Modifier modifier;
   public final String label;
   public final SubtitleState slot;
   public final boolean enabled;
   public final List items;
   public final ImageRef colors;
   public final float elevation;
   public final FormFieldDefaults textStyle;
   public final Function0 onClick;
   /**
    * Mask of the original call; invoke ORs in 1, so 8 becomes 9, and passes the result through
    * updateChangedFlags.
    */
   public final int changedFlags;

   public InputFieldLambda(Modifier modifier, String label, SubtitleState slot, boolean enabled, List items, ImageRef colors, float elevation, FormFieldDefaults textStyle, Function0 onClick, int changedFlags) {
      this.modifier = modifier;
      this.label = label;
      this.slot = slot;
      this.enabled = enabled;
      this.items = items;
      this.colors = colors;
      this.elevation = elevation;
      this.textStyle = textStyle;
      this.onClick = onClick;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ((Integer)changed).getClass();
      Modifier modifier = this.modifier;
      String label = this.label;
      SubtitleState slot = this.slot;
      boolean enabled = this.enabled;
      List items = this.items;
      ImageRef colors = this.colors;
      float elevation = this.elevation;
      FormFieldDefaults textStyle = this.textStyle;
      Function0 onClick = this.onClick;
      FilterChipContent.ChipCard(modifier, label, slot, enabled, items, colors, elevation, textStyle, onClick, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      return Unit.INSTANCE;
   }
}
