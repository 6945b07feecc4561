/*
 * Empty interface that VideoActivityBase casts its generated component to.
 */
package app.recipe.detail;

public interface VideoComponent {
}
