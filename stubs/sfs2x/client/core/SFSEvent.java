/*
 * Names a subset of the library's events; SmartFox here never fires LOGIN_ERROR, CONNECTION_RETRY,
 * USER_ENTER_ROOM, USER_EXIT_ROOM or EXTENSION_RESPONSE.
 */
package sfs2x.client.core;

import java.util.Map;

/**
 * Stand-in for the SmartFox client's event names (the chat game server's client is not rebuilt).
 */
public class SFSEvent extends BaseEvent {
    public static final String CONNECTION = "connection";
    public static final String CONNECTION_LOST = "connectionLost";
    public static final String CONNECTION_RETRY = "connectionRetry";
    public static final String LOGIN = "login";
    public static final String LOGIN_ERROR = "loginError";
    public static final String ROOM_JOIN = "roomJoin";
    public static final String ROOM_JOIN_ERROR = "roomJoinError";
    public static final String USER_ENTER_ROOM = "userEnterRoom";
    public static final String USER_EXIT_ROOM = "userExitRoom";
    public static final String PUBLIC_MESSAGE = "publicMessage";
    public static final String EXTENSION_RESPONSE = "extensionResponse";
    public static final String ROOM_ADD = "roomAdd";
    public static final String ROOM_CREATION_ERROR = "roomCreationError";

    public SFSEvent(String type, Map<String, Object> arguments) {
        super(type, arguments);
    }
}
