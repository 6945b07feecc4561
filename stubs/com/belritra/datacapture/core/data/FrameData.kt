// Stand-in for the bundled barcode-scanner SDK's frame data (a camera frame handed to the listeners).
package com.belritra.datacapture.core.data

interface FrameData
