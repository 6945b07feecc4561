/*
 * Restart lambda that redraws a filter chip subtitle from a stored Modifier, SubtitleState,
 * FocusStyle and index, passing the saved changed mask with 1 ORed in and the default-argument
 * mask as stored.
 */
package app.ui.filter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import D1.FocusStyle;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
   public final Modifier modifier;
   public final SubtitleState state;
   public final FocusStyle scope;
   public final int index;
   public final int changedFlags;
   /**
    * Default-argument mask; unlike changedFlags it skips updateChangedFlags.
    */
   public final int defaultFlags;

   public ComposableInvoker(Modifier modifier, SubtitleState state, FocusStyle scope, int index, int changedFlags, int defaultFlags) {
      this.modifier = modifier;
      this.state = state;
      this.scope = scope;
      this.index = index;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ((Integer)changed).intValue();
      Modifier modifier = this.modifier;
      SubtitleState state = this.state;
      FocusStyle scope = this.scope;
      int index = this.index;
      // For a saved mask of 0 the composable receives updateChangedFlags(1).
      FilterChipContent.Subtitle(modifier, state, scope, index, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
      return Unit.INSTANCE;
   }
}
