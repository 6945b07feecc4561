package profile.presentation;

/** Sets ProfileFragment's injected fields; the fragment component implements it. */
public interface FragmentInjector {
   void injectProfile(ProfileFragment fragment);
}
