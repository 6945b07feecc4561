/*
 * Compose lambda that reads two Boolean states and returns a boxed Boolean.
 */
package app.cooking.base;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

// True only when both states are false
public final class NeitherEnabledCondition
    implements Function0
{

    public final State first;
    public final State second;

    public NeitherEnabledCondition(State first, State second)
    {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke()
    {
        // second is read only when first is false. For example, false and false give true, while
        // first true gives false without reading second.
        if (!((Boolean)first.getValue()).booleanValue())
        {
            return Boolean.valueOf(!((Boolean)second.getValue()).booleanValue());
        } else
        {
            return Boolean.valueOf(false);
        }
    }
}
