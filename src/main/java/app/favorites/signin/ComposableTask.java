/*
 * Compose restart lambda that calls one of two composables, chosen by kind, with its two stored
 * objects. Kind 0 passes first and second as the two Function0 callbacks of SignInPromptContent.
 * Any other kind passes first as the flow and second as the host state to NavigationSnackBar. In
 * both branches the stored flags get bit 1 set and go through updateChangedFlags.
 */
package app.favorites.signin;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.delivery.ui.NavigationSnackBarEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tj.o0_2;

public final class ComposableTask implements Function2 {
   public final Object first;
   public final int flags;
   public final int kind;
   public final Object second;

   /**
    * The arguments are stored by name, so callers must pass first and second in the order that the
    * chosen branch casts them.
    */
   public ComposableTask(Object first, int flags, int kind, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Composer composer = (Composer)composerArg;
      Integer changed = (Integer)changedArg;
      int updatedFlags;
      switch(kind) {
      case 0:
         changed.intValue();
         updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
         SignInPromptScreen.SignInPromptContent((Function0)this.first, (Function0)this.second, composer, updatedFlags);
         return Unit.INSTANCE;
      default:
         // getClass only forces a null check on changed; its value is not otherwise read, just as
         // in branch 0.
         changed.getClass();
         updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
         Qq.d_2 hostState = (Qq.d_2)this.second;
         o0_2 flow = (o0_2)this.first;
         NavigationSnackBarEffect.NavigationSnackBar(flow, hostState, composer, updatedFlags);
         return Unit.INSTANCE;
      }
   }
}
