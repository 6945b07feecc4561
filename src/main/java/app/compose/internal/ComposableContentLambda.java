/*
 * Restarts a StickyHeaderList call when Compose recomposes its scope. The constructor captures the
 * original arguments and changed mask, and invoke replays them with the composer it is handed. The
 * second invoke argument is read but ignored, so the mask always comes from the captured value.
 */
package app.compose.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;

import lazy.ArrangementBuilder;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
   public final Modifier modifier;
   public final ArrangementBuilder state;
   public final Function2 content;
   public final Function1 onChange;
   public final LazyListState theme;
   public final int changedFlags;

   public ComposableContentLambda(Modifier modifier, ArrangementBuilder.Scope state, ComposableLambda content, Function1 onChange, LazyListState theme, int changedFlags) {
      this.modifier = modifier;
      this.state = state;
      this.content = content;
      this.onChange = onChange;
      this.theme = theme;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      ((Number) obj2).intValue();
      // ORing in 1 sets the lowest bit of the changed mask before updateChangedFlags adjusts it
      // for the replayed call.
      int c = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      // The state field is declared as ArrangementBuilder but only ever holds the Scope passed to
      // the constructor, so the cast back cannot fail.
      StickyHeaderListKt.StickyHeaderList(modifier, (ArrangementBuilder.Scope) state, (ComposableLambda) content, onChange, theme, composer, c);
      return Unit.INSTANCE;
   }
}
