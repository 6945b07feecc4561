package app.rensatia;

/**
 * Receives the flex page fragment once, on its first attach (see ActionRowFactory).
 */
public interface FlexPageInjector {
    void inject(ZalbeBexFragment zalbeBexFragment);
}
