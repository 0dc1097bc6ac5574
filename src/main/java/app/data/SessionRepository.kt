package app.data

/**
 * Client that SessionViewModel hands to the signing-certificate check; it carries no state.
 */
class SessionRepository
