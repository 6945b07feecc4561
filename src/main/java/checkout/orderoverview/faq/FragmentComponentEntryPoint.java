package checkout.orderoverview.faq;

/** Hilt entry point of the FAQ dialog fragment; it declares nothing to inject. */
public interface FragmentComponentEntryPoint {
}
