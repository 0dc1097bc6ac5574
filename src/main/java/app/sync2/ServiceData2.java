/*
 * Serializable holder pairing an int code with an array of ServicesInfo records.
 */
package app.sync2;

import java.io.Serializable;

public final class ServiceData2 implements Serializable {
    public int code;
    public ServicesInfo[] services;
}
