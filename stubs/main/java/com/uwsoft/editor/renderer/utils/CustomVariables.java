/* Stand-in for the Overlap2D runtime (not served here): an item's custom variables, kept as "key:value;key2:value2". */
package com.uwsoft.editor.renderer.utils;

import java.util.HashMap;

public class CustomVariables {
    private final HashMap<String, String> variables = new HashMap<>();

    public void loadFromString(String text) {
        variables.clear();
        if (text == null) return;
        for (String pair : text.split(";")) {
            int colon = pair.indexOf(':');
            if (colon > 0) variables.put(pair.substring(0, colon), pair.substring(colon + 1));
        }
    }

    public void setVariable(String key, String value) {
        variables.put(key, value);
    }

    public String getStringVariable(String key) {
        return variables.get(key);
    }

    /** Null where the key is absent or its value is not a number. */
    public Float getFloatVariable(String key) {
        try {
            return Float.parseFloat(variables.get(key));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }
}
