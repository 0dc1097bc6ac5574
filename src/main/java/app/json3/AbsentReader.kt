package app.json3

/**
 * Wraps an element marker for [descriptor]; the result of the last absence check is kept in [readResult].
 */
internal class AbsentReader(descriptor: d8.d_2) {
    var readResult: Boolean = false

    val reader = f8.d_2(descriptor) { desc, index ->
        val result = !desc.j(index) && desc.i(index).c()
        // The latest result is kept in readResult before being returned, so callers can read it
        // afterwards.
        readResult = result
        result
    }

}
