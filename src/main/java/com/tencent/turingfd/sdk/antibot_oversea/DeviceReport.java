/*
 * Carries a flat record of device, build, network and app attributes and converts it to and from a
 * tagged stream, with each field bound to a fixed numeric tag from 0 to 58. readFrom and writeTo
 * visit the fields in the same tag order, so a field's tag must be changed in both methods
 * together or values land in the wrong field. Only requestId is read as required and written
 * unconditionally; other strings are skipped when null and numbers when zero, while the four
 * booleans are always written as a byte. Reading passes each primitive's current value to the
 * stream alongside its tag.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

public final class DeviceReport extends JceStruct {

    /**
     * Tag 0; readFrom requests it with the required flag set to true, unlike every other field.
     */
    public String requestId;

    public String imei;

    public String imsi;

    public String androidId;

    public String macAddress;

    public int platformType;

    public String model;

    public int osVersionCode;

    public String brand;

    public int screenWidth;

    public int screenHeight;

    /**
     * Tag 11; written as byte 1 or 0 on every call, never skipped, and read back with readBoolean.
     */
    public boolean isRooted;

    public String manufacturer;

    public String hardware;

    public int density;

    public String cpuAbi;

    public short sensorMask;

    public int batteryLevel;

    public String bootId;

    public String kernelVersion;

    public int networkType;

    public String carrier;

    /**
     * Tag 22; long values go through writeLong, whose argument order is tag then value, the
     * reverse of writeInt and writeString.
     */
    public long firstInstallTime;

    public long lastUpdateTime;

    public long uptimeMillis;

    public String wifiBssid;

    public String wifiSsid;

    public String ipAddress;

    public String locale;

    public String timeZone;

    public String language;

    public String country;

    public String appVersion;

    public int sdkVersion;

    public int buildType;

    public boolean isEmulator;

    public String deviceTag;

    public String serialNumber;

    public String bootLoader;

    public boolean isDebuggable;

    public boolean hasSimCard;

    public String fingerprint;

    public int apiLevel;

    public String displayId;

    public String hostName;

    public String product;

    public String board;

    public String device;

    public String tags;

    public String type;

    public String user;

    public String codename;

    public long buildTime;

    public String radioVersion;

    public String incremental;

    public int sdkIntVersion;

    public String securityPatch;

    public String baseband;

    public String bluetoothName;

    /**
     * Fills every field from the stream by tag. Strings are read with only a tag and flag, while
     * each primitive read also receives the field's current value as its first argument, so on a
     * reused object the prior primitive values are handed to the stream.
     */
    @Override
    public void readFrom(JceStream stream) {
        this.requestId = stream.readString(0, true);
        this.imei = stream.readString(1, false);
        this.imsi = stream.readString(2, false);
        this.androidId = stream.readString(3, false);
        this.macAddress = stream.readString(4, false);
        // The current field value is passed in with tag 5; for a freshly built object this is 0,
        // the same value writeTo omits.
        this.platformType = stream.readInt(this.platformType, 5, false);
        this.model = stream.readString(6, false);
        this.osVersionCode = stream.readInt(this.osVersionCode, 7, false);
        this.brand = stream.readString(8, false);
        this.screenWidth = stream.readInt(this.screenWidth, 9, false);
        this.screenHeight = stream.readInt(this.screenHeight, 10, false);
        // Booleans are read with readBoolean, although writeTo stores them through writeByte as 1
        // or 0.
        this.isRooted = stream.readBoolean(this.isRooted, 11, false);
        this.manufacturer = stream.readString(12, false);
        this.hardware = stream.readString(13, false);
        this.density = stream.readInt(this.density, 14, false);
        this.cpuAbi = stream.readString(15, false);
        // Tag 16 uses readShort to match the writeShort call in writeTo.
        this.sensorMask = stream.readShort(this.sensorMask, 16, false);
        this.batteryLevel = stream.readInt(this.batteryLevel, 17, false);
        this.bootId = stream.readString(18, false);
        this.kernelVersion = stream.readString(19, false);
        this.networkType = stream.readInt(this.networkType, 20, false);
        this.carrier = stream.readString(21, false);
        // On the read side longs keep the usual value, tag, flag order; only writeLong swaps tag
        // and value.
        this.firstInstallTime = stream.readLong(this.firstInstallTime, 22, false);
        this.lastUpdateTime = stream.readLong(this.lastUpdateTime, 23, false);
        this.uptimeMillis = stream.readLong(this.uptimeMillis, 24, false);
        this.wifiBssid = stream.readString(25, false);
        this.wifiSsid = stream.readString(26, false);
        this.ipAddress = stream.readString(27, false);
        this.locale = stream.readString(28, false);
        this.timeZone = stream.readString(29, false);
        this.language = stream.readString(30, false);
        this.country = stream.readString(31, false);
        this.appVersion = stream.readString(32, false);
        this.sdkVersion = stream.readInt(this.sdkVersion, 33, false);
        this.buildType = stream.readInt(this.buildType, 34, false);
        this.isEmulator = stream.readBoolean(this.isEmulator, 35, false);
        this.deviceTag = stream.readString(36, false);
        this.serialNumber = stream.readString(37, false);
        this.bootLoader = stream.readString(38, false);
        this.isDebuggable = stream.readBoolean(this.isDebuggable, 39, false);
        this.hasSimCard = stream.readBoolean(this.hasSimCard, 40, false);
        this.fingerprint = stream.readString(41, false);
        this.apiLevel = stream.readInt(this.apiLevel, 42, false);
        this.displayId = stream.readString(43, false);
        this.hostName = stream.readString(44, false);
        this.product = stream.readString(45, false);
        this.board = stream.readString(46, false);
        this.device = stream.readString(47, false);
        this.tags = stream.readString(48, false);
        this.type = stream.readString(49, false);
        this.user = stream.readString(50, false);
        this.codename = stream.readString(51, false);
        this.buildTime = stream.readLong(this.buildTime, 52, false);
        this.radioVersion = stream.readString(53, false);
        this.incremental = stream.readString(54, false);
        this.sdkIntVersion = stream.readInt(this.sdkIntVersion, 55, false);
        this.securityPatch = stream.readString(56, false);
        this.baseband = stream.readString(57, false);
        // Tag 58 is the last one read; a new field needs the next tag here and the same tag in
        // writeTo.
        this.bluetoothName = stream.readString(58, false);
    }

    /**
     * Writes fields in ascending tag order from 0 to 58. Each field is copied into a local before
     * its check, and the check decides presence: null strings and zero ints, shorts and longs
     * produce no tag at all, so, for example, a screenWidth of 0 and a missing screenWidth look
     * the same to the reader.
     */
    @Override
    public void writeTo(JceStream stream) {
        // Written with no null check, so tag 0 goes out on every call whatever its value.
        stream.writeString(this.requestId, 0);
        String imei = this.imei;
        // Each optional string is read into a local once, then null-checked and written from that
        // local.
        if (imei != null) {
            stream.writeString(imei, 1);
        }
        String imsi = this.imsi;
        if (imsi != null) {
            stream.writeString(imsi, 2);
        }
        String androidId = this.androidId;
        if (androidId != null) {
            stream.writeString(androidId, 3);
        }
        String macAddress = this.macAddress;
        if (macAddress != null) {
            stream.writeString(macAddress, 4);
        }
        int platformType = this.platformType;
        // platformType is left out when it equals 0, which the reader restores from its fallback.
        if (0 != platformType) {
            stream.writeInt(platformType, 5);
        }
        String model = this.model;
        if (model != null) {
            stream.writeString(model, 6);
        }
        int osVersionCode = this.osVersionCode;
        // osVersionCode 0 is dropped like platformType; any non-zero value, negative included, is
        // written with tag 7.
        if (0 != osVersionCode) {
            stream.writeInt(osVersionCode, 7);
        }
        String brand = this.brand;
        if (brand != null) {
            stream.writeString(brand, 8);
        }
        int screenWidth = this.screenWidth;
        if (0 != screenWidth) {
            stream.writeInt(screenWidth, 9);
        }
        int screenHeight = this.screenHeight;
        if (0 != screenHeight) {
            stream.writeInt(screenHeight, 10);
        }
        // isRooted is always written, true as byte 1 and false as byte 0, so tag 11 appears even
        // when false.
        stream.writeByte((byte) (this.isRooted ? 1 : 0), 11);
        String manufacturer = this.manufacturer;
        if (manufacturer != null) {
            stream.writeString(manufacturer, 12);
        }
        String hardware = this.hardware;
        if (hardware != null) {
            stream.writeString(hardware, 13);
        }
        int density = this.density;
        if (0 != density) {
            stream.writeInt(density, 14);
        }
        String cpuAbi = this.cpuAbi;
        if (cpuAbi != null) {
            stream.writeString(cpuAbi, 15);
        }
        short sensorMask = this.sensorMask;
        if (0 != sensorMask) {
            // sensorMask is compared as a short to 0 and written with writeShort, so a mask of 0
            // is omitted while any set bit, for example 0x0001, is written under tag 16.
            stream.writeShort(sensorMask, 16);
        }
        int batteryLevel = this.batteryLevel;
        if (0 != batteryLevel) {
            stream.writeInt(batteryLevel, 17);
        }
        String bootId = this.bootId;
        if (bootId != null) {
            stream.writeString(bootId, 18);
        }
        String kernelVersion = this.kernelVersion;
        if (kernelVersion != null) {
            stream.writeString(kernelVersion, 19);
        }
        int networkType = this.networkType;
        if (0 != networkType) {
            stream.writeInt(networkType, 20);
        }
        String carrier = this.carrier;
        if (carrier != null) {
            stream.writeString(carrier, 21);
        }
        long firstInstallTime = this.firstInstallTime;
        if (0L != firstInstallTime) {
            // writeLong takes the tag first and the value second, unlike writeInt and writeString;
            // passing them in writeInt order would send the time as the tag.
            stream.writeLong(22, firstInstallTime);
        }
        long lastUpdateTime = this.lastUpdateTime;
        if (0L != lastUpdateTime) {
            stream.writeLong(23, lastUpdateTime);
        }
        long uptimeMillis = this.uptimeMillis;
        if (0L != uptimeMillis) {
            stream.writeLong(24, uptimeMillis);
        }
        String wifiBssid = this.wifiBssid;
        if (wifiBssid != null) {
            stream.writeString(wifiBssid, 25);
        }
        String wifiSsid = this.wifiSsid;
        if (wifiSsid != null) {
            stream.writeString(wifiSsid, 26);
        }
        String ipAddress = this.ipAddress;
        if (ipAddress != null) {
            stream.writeString(ipAddress, 27);
        }
        String locale = this.locale;
        if (locale != null) {
            stream.writeString(locale, 28);
        }
        String timeZone = this.timeZone;
        if (timeZone != null) {
            stream.writeString(timeZone, 29);
        }
        String language = this.language;
        if (language != null) {
            stream.writeString(language, 30);
        }
        String country = this.country;
        if (country != null) {
            stream.writeString(country, 31);
        }
        String appVersion = this.appVersion;
        if (appVersion != null) {
            stream.writeString(appVersion, 32);
        }
        int sdkVersion = this.sdkVersion;
        if (0 != sdkVersion) {
            stream.writeInt(sdkVersion, 33);
        }
        int buildType = this.buildType;
        if (0 != buildType) {
            stream.writeInt(buildType, 34);
        }
        // isEmulator, like the other booleans, is written on every call under tag 35.
        stream.writeByte((byte) (this.isEmulator ? 1 : 0), 35);
        String deviceTag = this.deviceTag;
        if (deviceTag != null) {
            stream.writeString(deviceTag, 36);
        }
        String serialNumber = this.serialNumber;
        if (serialNumber != null) {
            stream.writeString(serialNumber, 37);
        }
        String bootLoader = this.bootLoader;
        if (bootLoader != null) {
            stream.writeString(bootLoader, 38);
        }
        // isDebuggable and hasSimCard each get their own byte under tags 39 and 40, written
        // whether true or false.
        stream.writeByte((byte) (this.isDebuggable ? 1 : 0), 39);
        stream.writeByte((byte) (this.hasSimCard ? 1 : 0), 40);
        String fingerprint = this.fingerprint;
        if (fingerprint != null) {
            stream.writeString(fingerprint, 41);
        }
        int apiLevel = this.apiLevel;
        // As with platformType, apiLevel is left out when it equals 0. For example, apiLevel 0
        // produces no tag 42.
        if (0 != apiLevel) {
            stream.writeInt(apiLevel, 42);
        }
        String displayId = this.displayId;
        if (displayId != null) {
            stream.writeString(displayId, 43);
        }
        String hostName = this.hostName;
        if (hostName != null) {
            stream.writeString(hostName, 44);
        }
        String product = this.product;
        if (product != null) {
            stream.writeString(product, 45);
        }
        String board = this.board;
        if (board != null) {
            stream.writeString(board, 46);
        }
        String device = this.device;
        if (device != null) {
            stream.writeString(device, 47);
        }
        String tags = this.tags;
        if (tags != null) {
            stream.writeString(tags, 48);
        }
        String type = this.type;
        if (type != null) {
            stream.writeString(type, 49);
        }
        String user = this.user;
        if (user != null) {
            stream.writeString(user, 50);
        }
        String codename = this.codename;
        if (codename != null) {
            stream.writeString(codename, 51);
        }
        long buildTime = this.buildTime;
        if (0L != buildTime) {
            // buildTime uses the same tag-first writeLong order under tag 52; a value of 0 means
            // it is left out.
            stream.writeLong(52, buildTime);
        }
        String radioVersion = this.radioVersion;
        if (radioVersion != null) {
            stream.writeString(radioVersion, 53);
        }
        String incremental = this.incremental;
        if (incremental != null) {
            stream.writeString(incremental, 54);
        }
        int sdkIntVersion = this.sdkIntVersion;
        if (0 != sdkIntVersion) {
            // sdkIntVersion at tag 55 is separate from sdkVersion at tag 33 and apiLevel at tag
            // 42; each is skipped on its own when zero.
            stream.writeInt(sdkIntVersion, 55);
        }
        String securityPatch = this.securityPatch;
        if (securityPatch != null) {
            stream.writeString(securityPatch, 56);
        }
        String baseband = this.baseband;
        if (baseband != null) {
            stream.writeString(baseband, 57);
        }
        String bluetoothName = this.bluetoothName;
        if (bluetoothName != null) {
            // Tag 58 is the last in ascending order; tags written here must stay matched to those
            // in readFrom.
            stream.writeString(bluetoothName, 58);
        }
    }

}
