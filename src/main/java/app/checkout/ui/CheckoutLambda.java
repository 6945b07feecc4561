/*
 * A single Function0 that picks one of three behaviours by its kind code and casts the payload to
 * match. Kind 0 builds an OverviewFragment whose arguments carry the OrderOverview event's
 * complete-order flag, information type and enrollment result. Kind 1 runs the payload as a
 * callback and returns Unit. Any other kind splits the items of a NutritionCollectionViewData into
 * a Pair of two lists, in the order the items come.
 */
package app.checkout.ui;

import androidx.fragment.app.Fragment;

import app.recipe.viewdata.NutritionCollectionViewData;
import app.recipe.viewdata.NutritionItemViewData;

import checkout2.CheckOutEvent;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.F_2;
import kotlin.collections.u_2;
import kotlin.jvm.functions.Function0;

import nl.ah.appie.order.checkout.presentation.CheckOutActivity;

import orderoverview.OverviewFragment;

public final class CheckoutLambda implements Function0 {
   /**
    * Selects the branch in invoke; any value other than 0 or 1 takes the nutrition-splitting path.
    */
   public final int kind;
   public final Object payload;

   public CheckoutLambda(Object payload, int kind) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      int index = 0;
      Object payload = this.payload;
      switch(this.kind) {
      case 0:
         int initialValue = CheckOutActivity.INITIAL_VALUE;
         CheckOutEvent.OrderOverview event = (CheckOutEvent.OrderOverview)payload;
         boolean hasContent = event.hasContentForCompleteOrder;
         Fragment fragment = new OverviewFragment();
         // The three argument keys and values are bundled in one call, so the fragment gets them
         // before it is returned to the caller.
         fragment.setArguments(l2.c_2.b(new Pair[]{new Pair("ARG_CONTENT_FOR_COMPLETE_ORDER", Boolean.valueOf(hasContent)), new Pair("ARG_INFORMATION_TYPE", event.informationType), new Pair("ARG_DCT_ENROLLMENT_RESULT", event.dctEnrollmentResult)}));
         return fragment;
      case 1:
         ((Function0)payload).invoke();
         return Unit.INSTANCE;
      default:
         NutritionCollectionViewData viewData = (NutritionCollectionViewData)payload;
         // Split the items into two halves; the first half takes the extra item when the count is odd.
         int firstHalfSize = (int)(float)Math.ceil(viewData.items.size() / 2.0F);
         // Both halves start from the same value, and each loop step replaces the whole Pair
         // instead of changing it.
         Pair halves = new Pair(F_2.a, F_2.a);

         for(Object item : viewData.items) {
            int nextIndex = index + 1;
            // The index can go negative only if the counter overflows past Integer.MAX_VALUE
            // items; that path ends by throwing.
            if(index < 0) {
               u_2.q();
               throw null;
            }

            NutritionItemViewData nutritionItem = (NutritionItemViewData)item;
            Object second = halves.second;
            Object first = halves.first;
            // With 5 items firstHalfSize is ceil(2.5) = 3, so indices 0 to 2 go to the first list
            // and 3 to 4 go to the second.
            if(index < firstHalfSize) {
               ArrayList list = CollectionsKt.j0((Collection)first, nutritionItem);
               halves = new Pair(list, second);
            } else {
               ArrayList list = CollectionsKt.j0((Collection)second, nutritionItem);
               halves = new Pair(first, list);
            }

            index = nextIndex;
         }

         return halves;
      }
   }
}
