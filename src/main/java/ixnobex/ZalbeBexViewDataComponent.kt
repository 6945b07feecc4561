package ixnobex

/**
 * Marker for the components shown on a flex page
 */
interface ZalbeBexViewDataComponent
