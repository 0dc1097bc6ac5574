package app.json3

/**
 * Wraps an element marker for [descriptor]; the result of the last absence check is kept in [readResult].
 */
internal class AbsentReader(descriptor: kotlinx.serialization.descriptors.SerialDescriptor) {
    var readResult: Boolean = false

    val reader = f8.d_2(descriptor) { desc, index ->
        val result = !desc.isElementOptional(index) && desc.getElementDescriptor(index).isNullable
        // The latest result is kept in readResult before being returned, so callers can read it
        // afterwards.
        readResult = result
        result
    }

}
