package app.json3

/**
 * Thrown for JSON errors; both constructors pass only the message to the base.
 */
public class JsonException : kotlinx.serialization.SerializationException {
    public constructor(message: String) : super(message)

    // The second parameter only tells this constructor apart; it is not used.
    public constructor(message: String, @Suppress("UNUSED_PARAMETER") kind: Int) : super(message)
}
