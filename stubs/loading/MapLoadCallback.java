// Stands in for the indoor map SDK's map loader callback.
package loading;

public interface MapLoadCallback {
    void onLoadError(MapLoadError error);
}
