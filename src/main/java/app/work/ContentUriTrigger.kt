/*
 * Pairs a content Uri with a descendants flag. Two triggers are equal only when they share the
 * exact class and both fields match, and the hash is the uri hash times 31 plus the flag's hash.
 */
package app.work

import android.net.Uri

class ContentUriTrigger(
    val uri: Uri,
    val forDescendants: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (ContentUriTrigger::class.java != other?.javaClass) {
            return false
        }
        other as ContentUriTrigger
        if (uri != other.uri) {
            return false
        }
        return forDescendants == other.forDescendants
    }

    override fun hashCode(): Int {
        val result = uri.hashCode() * 31
        return forDescendants.hashCode() + result
    }
}
