package sfs2x.client.requests;

/**
 * Stand-in for the SmartFox client's join-room request (the chat game server's client is not rebuilt).
 */
public class JoinRoomRequest implements IRequest {
    public final Object id;

    public JoinRoomRequest(Object id) {
        this.id = id;
    }
}
