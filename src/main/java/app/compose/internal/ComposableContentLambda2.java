/*
 * Replays a WeekMenuList call during recomposition, carrying the modifier, content, scope,
 * callbacks, list state and item flow it was built with. invoke takes the composer from its first
 * argument and passes the stored values straight through. The repeated call therefore matches the
 * first one except for the composer and the adjusted first mask.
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

import app.flow.Flow;

public final class ComposableContentLambda2 implements Function2 {
   public final Modifier modifier;
   public final Function2 content;
   public final ArrangementBuilder theme;
   public final Function1 onChange;
   public final LazyListState state;
   public final Flow items;
   public final Function1 itemContent;
   public final int changedFlags;
   /**
    * Second changed mask, kept apart from changedFlags because it is forwarded exactly as
    * captured.
    */
   public final int changedFlags2;

   public ComposableContentLambda2(Modifier modifier, ComposableLambda content, ArrangementBuilder.Scope theme, Function1 onChange, LazyListState state, Flow items, Function1 itemContent, int changedFlags, int changedFlags2) {
      this.modifier = modifier;
      this.content = content;
      this.theme = theme;
      this.onChange = onChange;
      this.state = state;
      this.items = items;
      this.itemContent = itemContent;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      ((Number) obj2).intValue();
      // Only the first mask gets its low bit set and goes through updateChangedFlags;
      // changedFlags2 skips both steps.
      int c = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      // The theme field is typed ArrangementBuilder but always holds the Scope given to the
      // constructor, which is what this cast relies on.
      FunctionRefWeekMenuClicked.WeekMenuList(modifier, (ComposableLambda) content, (ArrangementBuilder.Scope) theme, onChange, state, items, itemContent, composer, c, changedFlags2);
      return Unit.INSTANCE;
   }
}
