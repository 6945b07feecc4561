// Stand-in for the bundled barcode-scanner SDK's context setup settings in the API version that
// nl.ah.*.scan.BaseBarcodeScanActivity calls (the defaults; nothing to set here).
package capturecontext

class ScanningOptions
