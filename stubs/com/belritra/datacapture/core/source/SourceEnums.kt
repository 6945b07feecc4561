// Stand-in for the bundled barcode-scanner SDK's camera enums.
package com.belritra.datacapture.core.source

enum class CameraPosition { WORLD_FACING, USER_FACING, UNSPECIFIED }

enum class FrameSourceState { ON, OFF, STARTING, STOPPING, STANDBY }

enum class FocusGestureStrategy { NONE, MANUAL, MANUAL_UNTIL_CAPTURE, AUTO_ON_LOCATION }

enum class VideoResolution { AUTO, HD, FULL_HD, UHD4K }
