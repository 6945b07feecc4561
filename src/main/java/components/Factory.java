package components;

/**
 * Builds a component from the dependencies its container holds.
 */
public interface Factory {
    Object getComponents(Container container);
}
