package orderdetail;

/**
 * Injects dependencies into an OrderDetailFragment through its component.
 */
public interface FragmentInjector {
  void inject(OrderDetailFragment fragment);
}
