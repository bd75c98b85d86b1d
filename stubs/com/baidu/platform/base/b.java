// Stand-in for the Baidu search SDK's result callback (com.baidu.platform.base.b): receives a parsed result.
package com.baidu.platform.base;

public interface b<T> {
    void a(T t);
}
