package sfs2x.client.requests;

/**
 * Stand-in for the SmartFox client's public-message request (the chat game server's client is not rebuilt).
 */
public class PublicMessageRequest implements IRequest {
    public final String message;

    public PublicMessageRequest(String message) {
        this.message = message;
    }
}
