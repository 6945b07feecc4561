package app.belbetor.terms;

/**
 * Interface implemented by the generated component of the terms and conditions activity.
 */

public interface TermsComponentMarker {
}
