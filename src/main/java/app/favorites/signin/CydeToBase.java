package app.favorites.signin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import garnorex.NavigationFragment;

/**
 * Fragment base that wraps its context and injects dependencies on attach.
 */
public abstract class CydeToBase extends NavigationFragment {
   public qg.i_2.a_2 contextWrapper;
   public boolean contextFixEnabled;
   public boolean injected = false;

   @Override
   public final void inject() {
      if(!this.injected) {
         this.injected = true;
         ((FragmentInjector)this.P()).injectFragment((FavoritesFragment)this);
      }

   }

   /**
    * Created only once; later attaches reuse the first wrapper.
    */
   public final void initContextWrapper() {
      if(this.contextWrapper == null) {
         this.contextWrapper = new qg.i_2.a_2(super.getContext(), this);
         this.contextFixEnabled = mg.a_2.a(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // Returns null before attach unless the context fix is enabled.
      if(super.getContext() == null && !this.contextFixEnabled) {
         return null;
      }

      this.initContextWrapper();
      return this.contextWrapper;
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      this.inject();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflater uses a wrapper so inflated views see the wrapped context.
      return inflater.cloneInContext(new qg.i_2.a_2(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      qg.i_2.a_2 wrapper = this.contextWrapper;
      boolean sameContext;
      // A wrapper bound to a different activity means the fragment was retained across activities,
      // which the check rejects.
      if(wrapper != null && qg.f_2.b(wrapper) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      rM.b_2.b(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // Wrapper creation precedes injection so injected code sees a context.
      this.initContextWrapper();
      this.inject();
   }
}
