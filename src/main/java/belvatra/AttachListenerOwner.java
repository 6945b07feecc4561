/*
 * Injection target that receives a ScratchDetailsFragment when CydeToBase first attaches.
 */
package belvatra;

public interface AttachListenerOwner {
    void attachListener(ScratchDetailsFragment scratchDetailsFragment);
}
