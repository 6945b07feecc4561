/*
 * Resolves an enum's descriptor. It returns the owner's stored descriptor when one is set.
 * Otherwise it builds a CompanyData with this name, sized to the number of constants, and adds
 * each constant's name() with the flag false.
 */
package serialization;

import kotlin.jvm.functions.Function0;

import app.consent2.DescriptorType;

public final class EnumDescriptorLazy implements Function0 {

    public final ApiModule owner;
    public final String name;

    public EnumDescriptorLazy(ApiModule owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        final ApiModule _this = this.owner;
        DescriptorType descriptor = _this.descriptor;

        if (descriptor == null) {
            Enum[] values = _this.values;
            int valuesLength = values.length;
            String name = this.name;
            CompanyData features = new CompanyData(name, valuesLength);

            for (Enum feature: values) {
                features.add(feature.name(), false);
            }
            // The built descriptor is returned but never stored on the owner, so every call made
            // without a stored descriptor builds a new instance.
            descriptor = features;
        }
        return descriptor;
    }
}
