package sfs2x.client.core;

import java.util.Map;

/**
 * Stand-in for the SmartFox client's event (the chat game server's client is not rebuilt): a type and its arguments.
 */
public class BaseEvent {
    private final String type;
    private final Map<String, Object> arguments;

    public BaseEvent(String type, Map<String, Object> arguments) {
        this.type = type;
        this.arguments = arguments;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getArguments() {
        return arguments;
    }
}
