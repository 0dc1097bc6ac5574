package com.gardetra.android.activity;

import java.util.ArrayList;
import java.util.Map;

/** The field rules of the declaration form, one map (field name -> rule) per form type. */
public class FieldRules {
    public static ArrayList<Map<String, FieldRule>> rules = new ArrayList<Map<String, FieldRule>>();

    /** Whether the text passes the rule; a field without a rule takes anything. */
    public static boolean isValid(String text, FieldRule rule) {
        if (rule == null) {
            return true;
        }
        if (text.length() == 0) {
            return rule.mandatory != 1;
        }
        if (rule.mode == 1 && text.length() > rule.maxLength) {
            return false;
        }
        if (rule.maxWeight > 0) {
            try {
                return Double.parseDouble(text) <= rule.maxWeight;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }
}
