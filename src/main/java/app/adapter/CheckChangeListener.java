/*
 * Writes a compound button's checked state into a shared map under a fixed key whenever it
 * toggles, as the text "true" or "false". The mode number given at construction decides whether
 * that text is stored bare or wrapped in a TextTriple.
 */
package app.adapter;

import android.widget.CompoundButton;

import app.values.TextTriple;

import java.util.Map;

public final class CheckChangeListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    public final int CheckChangeListener_binding;
    public final Map values;

    public CheckChangeListener(String key, Map values, int i)
    {
        CheckChangeListener_binding = i;
        this.values = values;
        this.key = key;
    }

    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        switch(CheckChangeListener_binding)
        {
        // Mode 0 stores a TextTriple with first "0", second the state text and third null,
        // replacing any earlier entry for the key.
        case 0:
        {
            String checked = compoundbutton.isChecked() ? "true" : "false";
            values.remove(key);
            TextTriple triple = new TextTriple();
            triple.first = "0";
            triple.second = checked;
            triple.third = null;
            values.put(key, triple);
            return;
        }

        default:
        {
            String checked = compoundbutton.isChecked() ? "true" : "false";
            values.remove(key);
            values.put(key, checked);
            return;
        }
        }
    }

    public final String key;
}
