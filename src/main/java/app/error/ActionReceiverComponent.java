/*
 * Memberless type that ActionReceiverBase casts the context's generated component to.
 */
package app.error;

public interface ActionReceiverComponent {

}
