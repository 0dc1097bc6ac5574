package build;

/**
 * Build values of the bundled captcha (Turing) SDK: the SDK id that names its preference file and
 * signature key, and the channel and feature flag that its init sets.
 */
public final class BuildInfo {
    /**
     * The SDK build id, used in "sign_&lt;id&gt;" and "turingfd_conf_&lt;id&gt;_antibot_oversea".
     * The sources do not record the number, so it is 0 here.
     */
    public static final int id = 0;

    /** The channel the SDK reports under; 0 means none was given, and init then fails. */
    public static int channel;

    /** Copied from the init config when the SDK starts. */
    public static boolean featureFlag;

    private BuildInfo() {
    }
}
