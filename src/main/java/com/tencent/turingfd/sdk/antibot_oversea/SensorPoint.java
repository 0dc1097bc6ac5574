/*
 * One sample made of an index and four floats. index, accelX and accelY are required on read and
 * always written. accelZ and pressure are optional and are left out on write when they equal 0.0f.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

public final class SensorPoint extends JceStruct {
    @Override
    public final void readFrom(JceStream jceStream) {
        this.index = jceStream.readInt(this.index, 0, true);
        // readFloat takes the required flag before the tag, the reverse of readInt's argument
        // order.
        this.accelX = jceStream.readFloat(this.accelX, true, 1);
        this.accelY = jceStream.readFloat(this.accelY, true, 2);
        this.accelZ = jceStream.readFloat(this.accelZ, false, 3);
        this.pressure = jceStream.readFloat(this.pressure, false, 4);
    }

    @Override
    public final void writeTo(JceStream jceStream) {
        jceStream.writeInt(this.index, 0);
        jceStream.writeFloat(this.accelX, 1);
        jceStream.writeFloat(this.accelY, 2);
        float acc1 = this.accelZ;
        if (acc1 != 0.0f) {
            jceStream.writeFloat(this.accelZ, 3);
        }
        float acc2 = this.pressure;
        if (acc2 != 0.0f) {
            jceStream.writeFloat(this.pressure, 4);
        }
    }

    public int index;

    public float accelX;

    public float accelY;

    public float accelZ;

    public float pressure;

    /**
     * Sets every field to zero, the same values Java gives by default.
     */
    public SensorPoint() {
        this.index = 0;
        this.accelX = 0.0f;
        this.accelY = 0.0f;
        this.accelZ = 0.0f;
        this.pressure = 0.0f;
    }
}
