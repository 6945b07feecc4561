/*
 * Empty marker type; ReceiptBaseFragment casts its component to it.
 */
package app.welvenia.handlers;

public interface ComponentMarker {}
