package sfs2x.client.entities;

/**
 * Stand-in for the SmartFox client's user (the chat game server's client is not rebuilt).
 */
public class User {
    private final String name;

    public User(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
