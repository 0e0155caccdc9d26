// Stand-in for the on-device AI SDK of the feature_ai module (com.homework.searchai, native MNN models that
// can't be had): the members the app reaches by reflection. It has no models to prepare or load, so it is
// ready (status 0) as soon as the module is there; its question boxes come from ZybAISDK.getChaiti.
package com.homework.searchai;

import android.content.Context;

public class AIHelper {
    public int getInitStatus() {
        return 0;
    }

    public void prepareModels(Context context) {
    }

    public void initSDK() {
    }

    public void release() {
    }
}
