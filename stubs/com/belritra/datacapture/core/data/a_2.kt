// Stand-in for a shrunk class of the bundled barcode-scanner SDK: the frame data its listeners
// receive; no member is called yet.
package com.belritra.datacapture.core.data

class a_2
