/*
 * Three no-argument callbacks chosen by kind over one target. Kind 0 closes a RecipeSearchFragment
 * and hides the soft keyboard. Kind 1 invokes a wrapped Function0. Any other kind reports whether
 * a State currently holds a RecipeLoading value.
 */
package app.hilt.fragment3;

import androidx.compose.runtime.State;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.helpers.FragmentExtensions;
import app.recipes.state.RecipeLoadState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewLambda implements Function0 {
   public final int kind;
   public final Object target;

   public ViewLambda(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0:
            RecipeSearchFragment fragment = (RecipeSearchFragment) target;
            FragmentExtensions.dismissOrGoBack(fragment);
            // The view is read after dismissOrGoBack; if it is null by then, the keyboard hiding
            // step is skipped.
            View view = fragment.getView();
            if (view != null) {
               Object systemService = view.getContext().getApplicationContext().getSystemService("input_method");
               // A missing service, or one that is not an InputMethodManager, becomes null, so the
               // hide call is skipped instead of a ClassCastException being thrown.
               if (!(systemService instanceof InputMethodManager)) {
                  systemService = null;
               }

               InputMethodManager inputMethodManager = (InputMethodManager) systemService;
               if (inputMethodManager != null) {
                  inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
               }
            }

            return Unit.INSTANCE;
         case 1:
            ((Function0) target).invoke();
            return Unit.INSTANCE;
         default:
            RecipeLoadState uiState = ((RecipeLoadState) ((State) target).getValue());
            // Returns a boxed Boolean; a null state value gives false, because instanceof is false
            // for null.
            return uiState instanceof RecipeLoadState.RecipeLoading;
      }
   }
}
