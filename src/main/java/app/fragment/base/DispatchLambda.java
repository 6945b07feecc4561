/*
 * Holds restart lambdas for several composables in one class: each instance stores the arguments
 * and changed mask of one composable call and, when Compose invokes it with a composer, calls that
 * composable again with those arguments. kind picks the target: 0 the shared-list sheet, 1
 * AlvoVan, 2 a source image, anything else the delete-confirmation content.
 */
package app.fragment.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.callbacks2.SwitchAction1;
import app.cards.CardFlowState;
import productdetail.viewdata.AlvoVanViewData;
import app.ui.components.BottomSheetScope;
import app.ui.components3.DeleteConfirmationContent;
import app.ui.message.AlvoVanKt;
import app.ui.wrappers.ImageComposables;
import i0.DefaultInstance;
import image.source.ImageRef;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
   public final Object owner;
   public final Object argument;
   /**
    * The changed mask from the original call; invoke ORs in 1 and passes it through
    * updateChangedFlags rather than using the changed argument.
    */
   public final int changedFlags;
   // selects which composable this restart lambda calls
   public final int kind;

   /**
    * Always builds kind 2, so only the image argument matters.
    */
   public DispatchLambda(ImageRef.Variant image, int changedFlags) {
      this.kind = 2;
      // the owner slot is not read for this kind
      this.owner = DefaultInstance.INSTANCE;
      this.argument = image;
      this.changedFlags = changedFlags;
   }

   /**
    * kind must agree with owner and argument types: 0 BottomSheetScope and view model, 1
    * AlvoVanViewData and SwitchAction1, any other value CardInUse and Function0.
    */
   public DispatchLambda(Object owner, int changedFlags, int kind, Object argument) {
      this.kind = kind;
      this.owner = owner;
      this.argument = argument;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0:
            ((Integer)changed).getClass();
            ReceiveSharedListScreenKt.ReceiveSharedListSheet((BottomSheetScope)this.owner, (ReceiveSharedListViewModel)this.argument, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 1:
            ((Integer)changed).getClass();
            // For example a stored mask of 6 becomes 7 before updateChangedFlags adjusts it.
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // The argument must be a SwitchAction1; the intermediate Function0 cast adds no check
            // beyond that.
            SwitchAction1 action = (SwitchAction1)(Function0)this.argument;
            AlvoVanKt.AlvoVan((AlvoVanViewData)this.owner, action, (Composer)composer, flags);
            return Unit.INSTANCE;
         case 2:
            ((Integer)changed).getClass();
            ImageComposables.SourceImage((ImageRef.Variant)this.argument, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         default:
            ((Integer)changed).intValue();
            int changedFlags = this.changedFlags;
            DeleteConfirmationContent.Content((CardFlowState.CardInUse)this.owner, (Function0)this.argument, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
      }
   }
}
