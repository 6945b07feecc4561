/*
 * Activity base that injects itself, as a CreateAndGetSeldeNexActivity, through its component once
 * a context becomes available.
 */
package app.mycards.addcard;

import app.scan.entry.ScanBarcodeActivity;

import nl.ah.appie.mycards.addcard.createandget.CreateAndGetSeldeNexActivity;

public abstract class HiltCreateSeldeNexActivity extends ScanBarcodeActivity
{
    public boolean injected = false;
    
    public HiltCreateSeldeNexActivity() {
        super();
        this.addOnContextAvailableListener(new ContextAvailableListener(this));
    }
    
    @Override
    public final void inject() {
        if (!this.injected) {
            // The flag is set first, so repeated context-available callbacks never inject twice.
            this.injected = true;
            ((CreateSeldeNexActivityInjector)this.getComponent()).inject((CreateAndGetSeldeNexActivity)this);
        }
    }
}
