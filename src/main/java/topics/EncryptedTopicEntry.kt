package topics

/** One encrypted topic of a topics response. */
class EncryptedTopicEntry(
    val keyIdentifier: String,
    val encryptedTopic: ByteArray,
    val encapsulatedKey: ByteArray
)
