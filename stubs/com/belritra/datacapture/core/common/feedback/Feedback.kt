// Stand-in for the bundled barcode-scanner SDK's feedback: a vibration and a sound (a raw resource) to play.
package com.belritra.datacapture.core.common.feedback

class Feedback(val vibration: Vibration?, val sound: Sound?)

class Vibration

class Sound(val resourceId: Int)
