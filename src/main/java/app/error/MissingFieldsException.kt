/*
 * Serialization failure that carries the missing fields, a message and a cause.
 */
package app.error

import kotlinx.serialization.SerializationException

class MissingFieldsException(val missingFields: ArrayList<Any>, s: String?, e: MissingFieldsException?) : SerializationException(s, e)
