// Stands in for the indoor map SDK's map load errors.
package loading;

public enum MapLoadError {
    /** The map file carries no licence token, or one that its certificate does not sign. */
    INVALID_TOKEN,
    /** The map file's certificate can't be read or is not valid now. */
    INVALID_CERTIFICATE
}
