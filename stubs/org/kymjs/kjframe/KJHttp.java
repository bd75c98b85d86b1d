package org.kymjs.kjframe;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * Stand-in for KJFrame's HTTP facade: get hands the URL to the core d.
 */
public class KJHttp {
    private final d core = new d();

    public void get(String url, HttpCallBack callBack) {
        core.a(url, new HttpParams(), false, callBack);
    }
}
