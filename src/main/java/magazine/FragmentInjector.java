package magazine;

/** Sets OblavikMagazineFragment's injected fields; the fragment component implements it. */
public interface FragmentInjector {
   void injectMagazine(OblavikMagazineFragment fragment);
}
