package components;

/**
 * Hilt's GeneratedComponentManager as the hand-copied fragment bases implement it, under the name they
 * override: the component that injects them.
 */
public interface ComponentHolder {
  Object getComponent();
}
