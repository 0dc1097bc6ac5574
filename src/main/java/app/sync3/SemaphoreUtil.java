package app.sync3;

import com.tencent.turingfd.sdk.antibot_oversea.m1_2;

public abstract class SemaphoreUtil {
    /**
     * Shared sentinel symbol with the name NO_OWNER.
     */
    public static final m1_2 noOwner = new m1_2("NO_OWNER", 3);

    /**
     * Each call returns a new SafeFileIO constructed with false.
     */
    public static SafeFileIO newSemaphore() {
        return new SafeFileIO(false);
    }
}
