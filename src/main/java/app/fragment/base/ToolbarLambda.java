/*
 * Restart lambda that redraws the shared-list toolbar: it holds the bottom-sheet scope, a
 * LazyListState, the loaded success state and back and more callbacks, and on each invoke passes
 * them with the composer and the saved changed mask.
 */
package app.fragment.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.components.BottomSheetScope;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarLambda implements Function2 {
   public final BottomSheetScope header;
   public final LazyListState colors;
   public final ReceiveSharedListState.Success tabs;
   public final Function0 onBack;
   public final Function0 onMore;
   /**
    * Mask from the original call; invoke sets its lowest bit with | 1, so 0 becomes 1, before
    * updateChangedFlags.
    */
   public final int changedFlags;

   public ToolbarLambda(BottomSheetScope header, LazyListState colors, ReceiveSharedListState.Success tabs, Function0 onBack, Function0 onMore, int changedFlags) {
      this.header = header;
      this.colors = colors;
      this.tabs = tabs;
      this.onBack = onBack;
      this.onMore = onMore;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ((Integer)changed).intValue();
      BottomSheetScope header = this.header;
      LazyListState colors = this.colors;
      ReceiveSharedListState.Success tabs = this.tabs;
      Function0 onBack = this.onBack;
      Function0 onMore = this.onMore;
      ReceiveSharedListScreenKt.SharedListToolbar(header, colors, tabs, onBack, onMore, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      return Unit.INSTANCE;
   }
}
