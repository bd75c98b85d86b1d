package org.kymjs.kjframe.http;

/**
 * Stand-in for KJFrame's HTTP config (shrunk name l): d is the connect and read timeout in ms.
 */
public class l {
    public int d = 5000;
}
