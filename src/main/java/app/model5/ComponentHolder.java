/*
 * Mutable holder with a single public ComponentRef field, null until assigned.
 */
package app.model5;

public final class ComponentHolder {

    public ComponentRef component;
}
