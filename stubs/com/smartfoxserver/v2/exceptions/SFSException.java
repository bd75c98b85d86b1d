package com.smartfoxserver.v2.exceptions;

/**
 * Stand-in for the SmartFox client's exception (the chat game server's client is not rebuilt).
 */
public class SFSException extends Exception {
}
