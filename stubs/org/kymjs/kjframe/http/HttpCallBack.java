package org.kymjs.kjframe.http;

/**
 * Stand-in for KJFrame's public name of the HTTP callback; the core's callback k holds its methods.
 */
public abstract class HttpCallBack extends k {
}
