package com.gardetra.android.item;

import java.io.Serializable;

/** An insurance type that the service offers: its name, code and the highest amount it insures. */
public class InsuranceType implements Serializable {
    private final float limit;
    private final String name;
    private final String code;

    public InsuranceType(float limit, String name, String code) {
        this.limit = limit;
        this.name = name;
        this.code = code;
    }

    public float getLimit() {
        return limit;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
