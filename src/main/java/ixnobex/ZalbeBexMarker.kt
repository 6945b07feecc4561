/*
 * Declares an empty marker interface; implementing it adds no members.
 */
package ixnobex

interface ZalbeBexMarker
