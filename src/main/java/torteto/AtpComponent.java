/*
 * Member-less type that ContextListener casts the activity's component to.
 */
package torteto;

public interface AtpComponent {}
