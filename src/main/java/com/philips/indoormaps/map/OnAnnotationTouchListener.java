package com.philips.indoormaps.map;

/**
 * Listener for user touches on the map over an Annotation.
 */
public interface OnAnnotationTouchListener {
    /**
     * Called when a user touches an Annotation on the map.
     * @param annotation The touched annotation
     */
    void onAnnotationTouch(Annotation annotation);
}
