package app.listeners

/**
 * A label and its value, e.g. a service title and its address; a header row carries a marker
 * ("internationalTitle", "serviceTitle") as its value.
 */
class StringPair(val first: String?, val second: String?)
