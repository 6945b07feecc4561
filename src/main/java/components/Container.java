package components;

import com.google.firebase.components.ComponentContainer;

/**
 * The container a component factory reads its dependencies from.
 */
public interface Container extends ComponentContainer {
}
