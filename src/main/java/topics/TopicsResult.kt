package topics

/** The plain and the encrypted topics of a topics response. */
data class TopicsResult(val topics: List<TopicEntry>, val encryptedTopics: List<EncryptedTopicEntry>)
