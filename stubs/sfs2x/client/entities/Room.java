package sfs2x.client.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SmartFox client's room (the chat game server's client is not rebuilt): its name and the users in it.
 */
public class Room {
    private final String name;
    public final List<User> users = new ArrayList<User>();

    public Room(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getUserCount() {
        return users.size();
    }
}
