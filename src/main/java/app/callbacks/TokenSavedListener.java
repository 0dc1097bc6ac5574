package app.callbacks;

/**
 * Told when the anonymous sign-in (ContentCache.signIn) has stored the new access token and
 * device id, so the caller can go on with the request that needed them.
 */
public interface TokenSavedListener {
    void onTokenSaved();
}
