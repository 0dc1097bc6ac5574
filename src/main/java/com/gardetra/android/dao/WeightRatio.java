/*
 * Maps one row of the WeightRatio table through ORMLite: a String WeightUnit key paired with a
 * numeric Ratio. Ratio is a primitive double, so a fresh instance holds 0.0 rather than null.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "WeightRatio")
public final class WeightRatio {

    public static final String WEIGHTUNIT = "WeightUnit";
    public static final String RATIO = "Ratio";

    @DatabaseField(canBeNull = false, columnName = WEIGHTUNIT, id = true)
    private String WeightUnit;
    @DatabaseField(columnName = RATIO)
    private double Ratio;

    public double getRatio() {
        return Ratio;
    }

    public String getWeightUnit() {
        return WeightUnit;
    }

    public void setRatio(double ratio) {
        this.Ratio = ratio;
    }

    public void setWeightUnit(String weightUnit) {
        this.WeightUnit = weightUnit;
    }
}
