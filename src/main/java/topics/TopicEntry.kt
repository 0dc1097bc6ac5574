package topics

/** One topic of a topics response. */
data class TopicEntry(val taxonomyVersion: Long, val modelVersion: Long, val topicId: Int)
