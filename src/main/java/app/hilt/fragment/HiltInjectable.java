/*
 * Empty marker type that the base fragment casts its generated component to.
 */
package app.hilt.fragment;

public interface HiltInjectable {

}
