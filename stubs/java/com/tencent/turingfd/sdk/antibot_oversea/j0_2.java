// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// j0_2 is the "may the SDK run" provider (the user has agreed to the privacy policy). The captcha
// code asks i(); the app classes that implement it answer through isEnabled() (MultiPurposeHelper)
// or isActive() (ErrorReporter), so i() falls through to those. With neither overridden the answer
// is false, which the caller turns into error -10019.
package com.tencent.turingfd.sdk.antibot_oversea;

public interface j0_2 {
    default boolean i() {
        return isEnabled();
    }

    default boolean isEnabled() {
        return isActive();
    }

    default boolean isActive() {
        return false;
    }
}
