package app.error

/**
 * Carries the list of missing fields along with the message and cause.
 */
class MissingFieldsException(val missingFields: ArrayList<Any>, s: String?, e: MissingFieldsException?) : CountedLock(s, e)
