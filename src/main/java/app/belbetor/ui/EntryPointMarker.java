/*
 * Empty type; MarkerFragment casts its generated component to it and calls nothing.
 */
package app.belbetor.ui;

public interface EntryPointMarker {}
