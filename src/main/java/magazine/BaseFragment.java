/*
 * Lets Hilt inject OblavikMagazineFragment. On attach the host context is wrapped once in a
 * component context, and the lazily built fragment component injects the fragment; getContext and
 * the layout inflater hand out that wrapper, and default view models come from Hilt's factory.
 */
package magazine;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of OblavikMagazineFragment (the name its subclass gives it): it wraps the context, injects once on
 * attach through the fragment component (cast to {@link FragmentInjector}) and builds by-default view
 * models with the component's factory.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManager<Object> {
   public ContextWrapper componentContext;
   public boolean contextFixDisabled;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public BaseFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the volatile field lets the unlocked check see a manager another
      // thread finished, and the lock stops two threads from each building one.
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return componentManager.generatedComponent();
   }

   private void initContext() {
      if (componentContext == null) {
         componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   private void inject() {
      if (!injected) {
         injected = true;
         ((FragmentInjector) generatedComponent()).injectMagazine((OblavikMagazineFragment) this);
      }
   }

   @Override
   public Context getContext() {
      // When unattached, this returns null while the context fix is on; with the fix off, a
      // wrapper made at an earlier attach is returned.
      if (super.getContext() == null && !contextFixDisabled) {
         return null;
      }
      initContext();
      return componentContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onAttach(Context context) {
      // Fragment's onAttach(Context) calls onAttach(Activity) when it has an activity, so the
      // override below wraps and injects first. The two calls that follow then find the wrapper
      // set and the injected flag true, and do nothing.
      super.onAttach(context);
      initContext();
      inject();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // A fragment attached to a different activity than its wrapper's throws
      // IllegalStateException here, since it would otherwise keep the old wrapper.
      Preconditions.checkState(
         componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initContext();
      inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated for this fragment get a wrapper that leads to the fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
