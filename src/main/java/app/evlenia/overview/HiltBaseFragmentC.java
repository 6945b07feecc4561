package app.evlenia.overview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Settings base; only DorviRelOverviewFragment may extend it, because of the cast in
 * onAttach.
 */
public abstract class HiltBaseFragmentC extends Fragment implements tg.b_2 {
   public qg.i_2.a_2 componentContextWrapper;
   public volatile qg.f_2 componentManager;
   public final Object componentLock = new Object();
   public boolean contextWrapped = false;
   public boolean injected = false;

   public HiltBaseFragmentC() {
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
      // All callers share the single lazily built manager.
      return componentManager.P();
   }

   public final void initContext() {
      // Built once; the context from the first attach is kept.
      if (componentContextWrapper == null) {
         componentContextWrapper = new qg.i_2.a_2(super.getContext(), this);
         contextWrapped = mg.a_2.a(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // Keeps the plain Fragment behaviour of returning null while detached.
      if (super.getContext() == null && !contextWrapped) {
         return null;
      } else {
         this.initContext();
         return componentContextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // View models for this screen are built through its component by default.
      return pg.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContext();
      // The flag guards against a second injection from the other overload.
      if (!injected) {
         injected = true;
         ((SettingsInjector)this.P()).injectSettings((DorviRelOverviewFragment)this);
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflated views get a context bound to this fragment.
      return inflater.cloneInContext(new qg.i_2.a_2(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // Fails if reattached to a different activity.
      rM.b_2.b(
         componentContextWrapper == null || qg.f_2.b(componentContextWrapper) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.initContext();
      if (!injected) {
         injected = true;
         ((SettingsInjector)this.P()).injectSettings((DorviRelOverviewFragment)this);
      }

   }
}
