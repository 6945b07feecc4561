/*
 * Marker interface with no members; HiltBaseFragment casts its generated component to it during
 * attach.
 */
package app.videoplayer;

public interface HiltEntryPoint {
}
