package app.ui.wrappers2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet2.ThemedBottomSheetFragment;

/**
 * Bottom-sheet base; only DisclaimerFragment may extend it, because of the cast in onAttach.
 */
public abstract class HiltBaseWrapper extends ThemedBottomSheetFragment implements tg.b_2 {
   public qg.i_2.a_2 componentContextWrapper;
   public volatile qg.f_2 componentManager;
   public final Object componentLock = new Object();
   public boolean contextWrapped = false;
   public boolean injected = false;

   public HiltBaseWrapper() {
   }

   @Override
   public final Object P() {
      // lazily create the component manager with double-checked locking
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = new qg.f_2(this);
            }
         }
      }
      // All callers share the single manager built by the double-checked block.
      return componentManager.P();
   }

   public final void initContext() {
      // Built only once, so a later attach cannot replace the context captured here.
      if (componentContextWrapper == null) {
         componentContextWrapper = new qg.i_2.a_2(super.getContext(), this);
         contextWrapped = mg.a_2.a(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // Before attach this keeps the Fragment contract of a null context rather than wrapping
      // null.
      if (super.getContext() == null && !contextWrapped) {
         return null;
      } else {
         this.initContext();
         return componentContextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Gives this sheet's view models the component-backed factory by default.
      return pg.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContext();
      // Both onAttach overloads end up here; the flag keeps injection to a single pass.
      if (!injected) {
         injected = true;
         ((WrapperInjector)this.P()).injectWrapper((DisclaimerFragment)this);
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflated views get a context bound to this sheet.
      return inflater.cloneInContext(new qg.i_2.a_2(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // A retained sheet reattached to a different activity fails here instead of holding the old
      // one.
      rM.b_2.b(
         componentContextWrapper == null || qg.f_2.b(componentContextWrapper) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.initContext();
      if (!injected) {
         injected = true;
         ((WrapperInjector)this.P()).injectWrapper((DisclaimerFragment)this);
      }

   }
}
