package com.eldevex.albertheijn.network;

import com.eldevex.albertheijn.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Toevoegen van parameters op UrlPath
 * 
 */
public class UrlParameters {
    private List<Parameter> parameters = new ArrayList<Parameter>();

    public void add(String parameterName, Object value) {
        parameters.add(new Parameter(parameterName, value.toString()));
    }

    public void addRaw(String parameter) {
        String[] splittedParameter = parameter.split("=", 2);
        if (splittedParameter.length == 2) {
            parameters.add(new Parameter(splittedParameter[0], splittedParameter[1]));
        } else {
            Log.e("Malformed parameter: '" + parameter + "'");
        }
    }

    /**
     * Create an query parameter string for in a HTTP request
     * 
     * @return <code>?key=value&key=value</code>
     */
    public String getParameterString() {

        StringBuilder parameterString = new StringBuilder();
        for (Parameter param : parameters) {
            if (parameterString.length() > 0) {
                parameterString.append("&");
            } else {
                parameterString.append("?");
            }
            String encodedKey = URLEncoder.encode(param.key);
            String encodedValue = URLEncoder.encode(param.value);

            parameterString.append(encodedKey).append("=").append(encodedValue);
        }

        return parameterString.toString();
    }

    /**
     * Search for a keys.and return a list of values for that key
     * 
     * @param key
     * @return list with values for the key, empty list if not found
     */
    public List<String> getValuesForKey(String key) {
        List<String> values = new LinkedList<String>();
        for (Parameter par : parameters) {
            if (par.key.equals(key)) {
                values.add(par.value);
            }
        }

        return values;
    }

    /**
     * No of UrlParameters
     */
    public int size() {
        return this.parameters.size();
    }

    class Parameter {
        String key;
        String value;

        public Parameter(String key, String value) {
            this.key = key;
            this.value = value;
        }

    }
}
