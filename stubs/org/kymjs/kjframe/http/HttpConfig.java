package org.kymjs.kjframe.http;

/**
 * Stand-in for KJFrame's HTTP config: timeout is the connect and read timeout in ms.
 */
public class HttpConfig {
    public int timeout = 5000;
}
