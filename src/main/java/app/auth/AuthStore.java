package app.auth;

import android.content.Context;

/**
 * The CMS access token that sign-in (api/sign-in) stores in LOGIN_INFO; the CMS calls send it as
 * their Authorization/X-USER-TOKEN header.
 */
public final class AuthStore {

    private AuthStore() {
    }

    /** The stored token; a missing token reads as "0", not null. */
    public static String getToken(Context context) {
        return context.getSharedPreferences("LOGIN_INFO", Context.MODE_PRIVATE).getString("token", "0");
    }
}
