package com.gardetra.android.activity;

/** The rule of one field of the declaration form. */
public class FieldRule {
}
