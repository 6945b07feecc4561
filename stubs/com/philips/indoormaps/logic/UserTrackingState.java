// Stands in for the indoor map SDK's user tracking states of a floor's camera.
package com.philips.indoormaps.logic;

enum UserTrackingState {
    /** The camera stays where the user put it. */
    NONE,
    /** The camera follows the user dot. */
    FOLLOW,
    /** The camera follows the user dot and turns with the heading. */
    FOLLOW_WITH_HEADING
}
