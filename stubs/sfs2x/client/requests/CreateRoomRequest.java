package sfs2x.client.requests;

/**
 * Stand-in for the SmartFox client's create-room request (the chat game server's client is not rebuilt).
 */
public class CreateRoomRequest implements IRequest {
    public final RoomSettings settings;
    public final boolean autoJoin;

    public CreateRoomRequest(RoomSettings settings, boolean autoJoin) {
        this.settings = settings;
        this.autoJoin = autoJoin;
    }
}
