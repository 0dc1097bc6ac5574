package app.sync2;

import org.ksoap2.serialization.SoapObject;

/**
 * The SOAP type UserData (namespace com.gardetra.android.wsclient) that every web-service call
 * sends: the device, its system and the app version.
 */
public final class DeviceInfo extends SoapObject {
    public final String deviceName;
    public final String model;
    public final String osVersion;
    public final String udid;
    public final String version;

    public DeviceInfo(String deviceName, String model, String osVersion, String udid, String version) {
        super("com.gardetra.android.wsclient", "UserData");
        this.deviceName = deviceName;
        this.model = model;
        this.osVersion = osVersion;
        this.udid = udid;
        this.version = version;
        addProperty("deviceName", deviceName);
        addProperty("model", model);
        addProperty("osVersion", osVersion);
        addProperty("udid", udid);
        addProperty("version", version);
    }
}
