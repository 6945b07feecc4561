/*
 * Restart lambda for two single-argument composables: kind 0 redraws a note item from a
 * SharedListItem.NoteItem owner, any other kind redraws a loading indicator with the owner as its
 * Modifier.
 */
package app.fragment.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.content.LoadingIndicatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaffoldLambda implements Function2 {
   public final Object owner;
   public final int changedFlags;
   // selects which composable this restart lambda calls
   public final int kind;

   public ScaffoldLambda(Object owner, int changedFlags, int kind) {
      this.kind = kind;
      // Its type must match the kind chosen, or invoke throws ClassCastException.
      this.owner = owner;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0:
            ((Integer)changed).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            SharedListItemView.ItemContent((SharedListItem.NoteItem)this.owner, (Composer)composer, flags);
            return Unit.INSTANCE;
         default:
            ((Integer)changed).getClass();
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            LoadingIndicatorKt.LoadingIndicator((Modifier)this.owner, (Composer)composer, updatedFlags);
            return Unit.INSTANCE;
      }
   }
}
