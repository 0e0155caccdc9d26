package com.baidu.homework.common.net.model.v1.common;

import java.util.LinkedHashMap;
import java.util.Map;

import urls.UrlHelper;

/**
 * A POST request model whose params are given once, as key/value pairs in order; toString is the
 * full address with them in its query, as the models written out by hand give it.
 */
public abstract class ParamsInput extends InputBase {
    private final Map<String, Object> params = new LinkedHashMap<>();

    protected ParamsInput(Class<?> aClass, String pid, String url, Object... keyValues) {
        this.__aClass = aClass;
        this.__pid = pid;
        this.__url = url;
        this.__method = 1;
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
    }

    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        UrlHelper.appendUrl(this.__pid, sb, this.__url + "?");
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            sb.append('&').append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
