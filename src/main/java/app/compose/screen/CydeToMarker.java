package app.compose.screen;

/**
 * Interface implemented by the generated component of {@link DorviRelFragment}.
 */
public interface CydeToMarker {}
