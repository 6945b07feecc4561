package seldenex;

import app.widget.SeldeNexWidgetProvider;

/**
 * What the loyalty card widgets' bases cast the broadcast receivers' component to: it fills the widget's fields.
 */
public interface SeldeNexWidgetInjector {
    void injectSeldeNexWidget(SeldeNexWidgetProvider widget);
}
