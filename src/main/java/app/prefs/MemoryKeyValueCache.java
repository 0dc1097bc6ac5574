package app.prefs;

import android.util.LruCache;

/**
 * The process-wide key-value store held by MultiPurposeHelper.getInstance(context).target. It
 * lives in memory only: getInstance sizes it at one eighth of the memory class in kilobytes, and
 * each entry counts as 1 toward that size. LanguageDialogListener removes a key from it with the
 * inherited remove(key).
 */
public final class MemoryKeyValueCache extends LruCache<String, Object> {

    public MemoryKeyValueCache(int maxSize) {
        super(maxSize);
    }
}
