/*
 * Component interface that HiltBaseSheet casts to in order to inject AlmeTiaFragment.
 */
package app.ui.sheets;

public interface SheetInjector {
   void injectSheet(AlmeTiaFragment fragment);
}
