package sfs2x.client.requests;

/**
 * Stand-in for the SmartFox client's request type (the chat game server's client is not rebuilt).
 */
public interface IRequest {
}
