/*
 * Lets the fragment's component inject an OblavikMagazinesFragment. CydeTo casts its component to
 * this type.
 */
package oblavik.magazines;

public interface ComponentInjector {
    void inject(OblavikMagazinesFragment fragment);
}
