/*
 * Restart lambda reused for two composables with five arguments: kind 0 redraws the shared-list
 * prompt from a Modifier, two UiText values and two callbacks, any other kind redraws the checkout
 * entry points from two lists, a map and two callbacks. The three Object slots and both callback
 * slots are cast per kind, so callers must fill them with the matching types.
 */
package app.fragment.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import Fh.ActionCallback;

import androidx.compose.ui.Modifier;

import app.checkout3.EntryPointSections;
import app.label.text.UiText;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PairLambda implements Function2 {
   public final Object first;
   public final Object second;
   public final Object third;
   /**
    * Declared as ActionCallback but cast to Function0 for kind 0 and Function1 otherwise, so the
    * stored object must implement the interface its kind needs.
    */
   public final ActionCallback onStart;
   public final ActionCallback onEnd;
   public final int changedFlags;
   // selects which composable this restart lambda calls
   public final int kind;

   public PairLambda(Object first, Object second, Object third, ActionCallback onStart, ActionCallback onEnd, int changedFlags, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.onStart = onStart;
      this.onEnd = onEnd;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0:
            ((Integer)changed).getClass();
            // ORs 1 into the saved mask, so 4 becomes 5, before updateChangedFlags.
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            Function0 onStart = (Function0)this.onStart;
            Function0 onEnd = (Function0)this.onEnd;
            ReceiveSharedListScreenKt.SharedListPrompt((Modifier)this.first, (UiText)this.second, (UiText)this.third, onStart, onEnd, (Composer)composer, flags);
            return Unit.INSTANCE;
         default:
            ((Integer)changed).intValue();
            int changedFlags = this.changedFlags;
            EntryPointSections.showEntryPoints((List)this.first, (List)this.second, (Map)this.third, (Function1)this.onStart, (Function1)this.onEnd, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
      }
   }
}
