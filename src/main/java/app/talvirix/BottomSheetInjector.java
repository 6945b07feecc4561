/*
 * Injection entry point; HiltBottomSheetFragment casts its generated component to this type.
 */
package app.talvirix;

public interface BottomSheetInjector {
    void injectBottomSheet(LoyaltyCardFragment loyaltyCardFragment);
}
