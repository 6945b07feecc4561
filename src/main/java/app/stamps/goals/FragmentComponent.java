package app.stamps.goals;

/**
 * Declares no members; CydeToBase only casts its component to this type.
 */
public interface FragmentComponent {}
