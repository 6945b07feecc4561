package com.eldevex.albertheijn.network.result;

import com.eldevex.albertheijn.network.ConnectionTaskAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An error reported by the Appie server: its code (e.g. "SEC001" for bad credentials), its messages
 * per language, its named properties, and the action during which it occurred.
 */
public class AppieError {

    private String code;
    private final List<AppieErrorMessage> messages = new ArrayList<AppieErrorMessage>();
    private final Map<String, Object> properties = new HashMap<String, Object>();
    private ConnectionTaskAction action;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<AppieErrorMessage> getMessages() {
        return messages;
    }

    public void addErrorMessage(AppieErrorMessage message) {
        messages.add(message);
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public ConnectionTaskAction getAction() {
        return action;
    }

    public void setAction(ConnectionTaskAction action) {
        this.action = action;
    }
}
