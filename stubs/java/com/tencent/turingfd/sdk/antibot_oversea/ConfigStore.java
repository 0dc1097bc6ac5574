// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// ConfigStore holds the switches the SDK server would send. The stand-in gets none, so every
// switch reads its default.
package com.tencent.turingfd.sdk.antibot_oversea;

import java.util.concurrent.ConcurrentHashMap;

public final class ConfigStore {
    public static final ConfigStore instance = new ConfigStore();

    private final ConcurrentHashMap<String, Boolean> switches = new ConcurrentHashMap<>();

    public boolean getBoolean(String key, boolean def) {
        Boolean value = switches.get(key);
        return value != null ? value : def;
    }
}
