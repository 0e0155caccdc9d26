/*
 * Holds one DeviceHolder created at class initialization and shared everywhere.
 */
package app.device;

public abstract class DeviceShared {

    public static final DeviceHolder HOLDER = new DeviceHolder();

}
