package app.sync3;

import com.tencent.turingfd.sdk.antibot_oversea.m1_2;
import kotlinx.coroutines.sync.MutexImpl;

public abstract class SemaphoreUtil {
    /**
     * Shared sentinel symbol with the name NO_OWNER.
     */
    public static final m1_2 noOwner = new m1_2("NO_OWNER", 3);

    /**
     * Each call returns a new unlocked MutexImpl.
     */
    public static MutexImpl newSemaphore() {
        return new MutexImpl(false);
    }
}
