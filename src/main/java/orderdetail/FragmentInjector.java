package orderdetail;

public interface FragmentInjector {
   /**
    * OrderDetailBaseFragment casts its component to this type and calls it once, on first attach.
    */
   void injectFragment(OrderDetailFragment fragment);
}
