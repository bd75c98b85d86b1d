package sfs2x.client.requests;

/**
 * Stand-in for the SmartFox client's new-room settings (the chat game server's client is not rebuilt).
 */
public class RoomSettings {
    public final String name;
    public int maxUsers;
    public boolean game;

    public RoomSettings(String name) {
        this.name = name;
    }

    public void setMaxUsers(int maxUsers) {
        this.maxUsers = maxUsers;
    }

    public void setGame(boolean game) {
        this.game = game;
    }
}
