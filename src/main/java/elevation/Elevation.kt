package elevation

import androidx.compose.ui.unit.dp

// The checkout overview's bottom surfaces' shadows (stood nowhere; written from ContentScreen and AuthorizationScreen,
// the surfaces that hold the screen's bottom button): the design's shadow of a bar above scrolled content.
val SurfaceShadowElevation = 8.dp
val BottomBarElevation = 8.dp
