/*
 * Empty interface that SelnoRixVideoActivityBase casts its generated component to.
 */
package app.recipe.detail;

public interface SelnoRixComponent {
}
