// Stand-in for the bundled barcode-scanner SDK's frame data under the package that
// nl.ah.*.scan.BaseBarcodeScanActivity's API version names: the same frame.
package frame

typealias FrameData = com.belritra.datacapture.core.data.FrameData
