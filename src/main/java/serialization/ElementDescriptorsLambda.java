/*
 * Function0 whose behaviour is chosen by kind, and kind is fixed by which constructor ran. Kind 0
 * builds one object-kind descriptor per element name of a CompanyData. Kind 1 calls a Function2
 * with an index and the view data, then returns Unit.
 */
package serialization;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.consent2.DescriptorType;
import app.consent2.Dct;
import app.consent2.AbstractSharedFlow;
import ixnobex.ZalbeBexViewDataComponent;
import ixnobex.ShopHeaderViewData;

public final class ElementDescriptorsLambda implements Function0 {

    public final int kind;
    public final int size;
    public final Object payload;
    public final Object source;

    /**
     * Kind 0: size is the number of descriptors to build; a size larger than the CompanyData names
     * array throws ArrayIndexOutOfBoundsException.
     */
    public ElementDescriptorsLambda(int size, String name,CompanyData serial) {
        this.kind = 0;
        this.size = size;
        this.payload = name;
        this.source = serial;
    }

    public ElementDescriptorsLambda(Function2 opt, int index, ShopHeaderViewData data) {
        this.kind = 1;
        this.payload = opt;
        this.size = index;
        this.source = data;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                int size = this.size;
                DescriptorType[] descriptors = new DescriptorType[size];

                for (int i = 0; i < size; i++) {
                    // Example: with payload "Pay" and names[0] "card", descriptor 0 is named
                    // "Pay.card" and has ObjectKind and no child descriptors.
                    DescriptorType childDescriptors = Dct.create(((String) payload) + "." + ((CompanyData) source).names[i], AbstractSharedFlow.ObjectKind.INSTANCE, new DescriptorType[0]);
                    descriptors[i] = (childDescriptors);
                }
                return descriptors;
            default:
                Function2 fp = (Function2) this.payload;
                Integer sz = this.size;
                // The source is cast to ZalbeBexViewDataComponent, so the ShopHeaderViewData
                // passed in must also be one, or this throws ClassCastException.
                fp.invoke(sz, (ZalbeBexViewDataComponent) this.source);
                return Unit.INSTANCE;
        }
    }
}
