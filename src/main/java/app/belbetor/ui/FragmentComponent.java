/*
 * Empty type that StoreFragment casts its generated component to; nothing is injected through it.
 */
package app.belbetor.ui;

public interface FragmentComponent {}
