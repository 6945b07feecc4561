package app.home2;

public interface MfaFragmentInjector {
   /**
    * MfaCydeTo casts its component to this type and calls it once, on first attach.
    */
   void injectFragment(HomeFragment fragment);
}
