package app.hilt.internal;

/**
 * Injection target of the component returned by generatedComponent in CydeToBase; that base
 * casts to it.
 */
public interface ComponentInjector {
    void injectComponent(QuateVelOfferActivationBottomSheetFragment fragment);
}
