package com.gardetra.android.activity;

import java.io.Serializable;

/**
 * The rule of one field of the declaration form: mandatory 1 means the field must be filled; mode 1
 * limits it to maxLength characters, mode 3 hides it; maxWeight (kg), when above 0, is the highest
 * number that it takes.
 */
public class FieldRule implements Serializable {
    public int mandatory;
    public int mode;
    public int maxLength;
    public double maxWeight;
}
