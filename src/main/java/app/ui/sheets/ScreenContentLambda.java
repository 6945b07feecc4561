/*
 * Compose recomposition callback that re-runs AlmeTiaFragment.renderContent with the state, event
 * handler and dismiss callback captured at construction. It takes the Composer as its first
 * argument and ignores the second, recomputes the flags, renders and returns Unit.
 */
package app.ui.sheets;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import favorites.ui2.FavoritesBottomSheetLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
   public final AlmeTiaFragment screen;
   public final FavoritesBottomSheetLauncher state;
   public final Function1 onEvent;
   public final Function0 onDismiss;
   public final int flags;

   public ScreenContentLambda(final AlmeTiaFragment screen, final FavoritesBottomSheetLauncher state, final Function1 onEvent, final Function0 onDismiss, final int flags) {
      this.screen = screen;
      this.state = state;
      this.onEvent = onEvent;
      this.onDismiss = onDismiss;
      this.flags = flags;
   }

   @Override
   public final Object invoke(final Object composer, final Object changed) {
      // The first argument must be a Composer, or the cast throws ClassCastException.
      Composer currentComposer = (Composer)composer;
      // Bit 1 is set before the flags pass through RecomposeScopeImplKt.updateChangedFlags, so each replay gets a changed flags
      // value, not the stored one as it was.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      // Every replay passes the same captured state, onEvent and onDismiss, so it renders with the
      // values held when this lambda was created.
      screen.renderContent(state, onEvent, onDismiss, currentComposer, updatedFlags);
      return Unit.INSTANCE;
   }
}
