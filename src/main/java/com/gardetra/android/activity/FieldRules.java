package com.gardetra.android.activity;

import java.util.ArrayList;
import java.util.Map;

/** The field rules of the declaration form, one map (field name -> rule) per form type. */
public class FieldRules {
    public static ArrayList<Map<String, FieldRule>> rules = new ArrayList<Map<String, FieldRule>>();
}
