/*
 * Restart lambda that redraws the shared-list message with two stored UiText values and an action
 * callback, passing the saved changed mask with its lowest bit set by ORing in 1.
 */
package app.fragment.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.label.text.UiText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {
   public final UiText first;
   public final UiText second;
   public final Function0 onAction;
   public final int changedFlags;

   public SectionLambda(UiText first, UiText second, Function0 onAction, int changedFlags) {
      this.first = first;
      this.second = second;
      this.onAction = onAction;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ((Integer)changed).intValue();
      ReceiveSharedListScreenKt.SharedListMessage(this.first, this.second, this.onAction, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      return Unit.INSTANCE;
   }
}
