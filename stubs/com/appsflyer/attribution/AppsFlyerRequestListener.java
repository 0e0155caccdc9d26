/*
 * Stand-in for AppsFlyer's AppsFlyerRequestListener (com.appsflyer:af-android-sdk): the result of one
 * event request.
 */
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {

    void onSuccess();

    void onError(int error, String message);
}
