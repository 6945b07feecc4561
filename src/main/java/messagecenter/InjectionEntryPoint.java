/*
 * Empty marker interface that the fragment's component is cast to during injection.
 */
package messagecenter;

public interface InjectionEntryPoint {
}
