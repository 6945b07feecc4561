/*
 * Compose restart lambda that calls ClickableLinkText again with the stored content callback and
 * the composer. The stored flags get bit 1 set and go through updateChangedFlags before the call.
 * The incoming changed argument is unboxed, but its value is not used.
 */
package app.favorites.signin;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2 {
   public final Function0 content;
   public final int flags;

   public ComposableContent(int flags, Function0 content) {
      this.content = content;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      ClickableLinkTextKt.ClickableLinkText(this.content, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
