package myorders.overview;

public interface FragmentInjector {
   /**
    * CydeTo casts its component to this type and calls it once, on first attach.
    */
   void injectFragment(OrderHubFragment fragment);
}
