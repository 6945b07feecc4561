/*
 * A list of suggestion strings paired with a checksum string.
 */
package com.eldevex.albertheijn.xml.result;

import java.util.List;

public interface AutoSuggestResult {

    public List<String> getSuggestions();

    public String getChecksum();
}
