/*
 * Restart lambda for two composables: kind 0 redraws the shared-list placeholder, kind 1 redraws a
 * QR code label for the stored UiText, each with the saved changed mask forced by ORing in 1.
 */
package app.fragment.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.label.text.UiText;
import i0.DefaultInstance;
import stamp.gifting.ui.QrCodeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListLambda implements Function2 {
   public final Object owner;
   public final int changedFlags;
   // selects which composable this restart lambda calls
   public final int kind;

   /**
    * Placeholder variant; the composable takes only the mask and composer, so no owner is needed.
    */
   public ListLambda(int changedFlags) {
      this.kind = 0;
      // the owner slot is not read for this kind
      this.owner = DefaultInstance.INSTANCE;
      this.changedFlags = changedFlags;
   }

   public ListLambda(int changedFlags, UiText text) {
      this.kind = 1;
      this.owner = text;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0:
            ((Integer)changed).getClass();
            // Argument order differs from the other composables here: the flags come before the
            // composer.
            ReceiveSharedListScreenKt.SharedListPlaceholder(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (Composer)composer);
            return Unit.INSTANCE;
         default:
            ((Integer)changed).intValue();
            int changedFlags = this.changedFlags;
            QrCodeKt.QrCodeLabel((UiText)this.owner, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
      }
   }
}
