package app.dorvirel.redeem;

/** Hilt entry point of the redeem bottom sheet; it declares nothing to inject. */
public interface BottomSheetComponentEntryPoint {
}
