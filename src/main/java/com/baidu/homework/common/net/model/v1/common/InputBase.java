package com.baidu.homework.common.net.model.v1.common;

import java.util.Map;

/**
 * Base of the request models sent with Net: the reply's model class, the path, the product id
 * (pid) that picks the host, and the HTTP method. toString gives the full address.
 */
public abstract class InputBase {
    /** The class the reply's "data" is read into. */
    public Class<?> __aClass;
    public String __url;
    public String __pid;
    /** 0 is GET, 1 is POST. */
    public int __method;
    /** The request is sent with __method as given. */
    public boolean __forceMethod;

    public abstract Map<String, Object> getParams();
}
