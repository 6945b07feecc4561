/*
 * Collection that can also present itself as a Set through asSet.
 */
package app.encoding;

import java.util.Collection;
import java.util.Set;

public interface KeyedCollection extends Collection
{
    Set asSet();
}
