/*
 * Four device orientations, each tagged with a fixed integer code.
 */
package barcodescanner

enum class DeviceOrientation(val raw: Int) {
    PORTRAIT_UP(0),
    PORTRAIT_DOWN(1),
    LANDSCAPE_LEFT(2),
    LANDSCAPE_RIGHT(3);
    companion object
}
