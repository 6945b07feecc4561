/*
 * Empty marker type that BaseCydeTo's onAttach casts its generated component to.
 */
package belbetor;

public interface ComponentMarker
{
}
