package app.listeners

/**
 * One news row of the news lists: the formatted start date, the title, the link (or, for
 * "custom" items, the body) and the content type. The row click opens custom items in the news
 * content screen and all others in the web screen.
 */
class NewsDetail(
    val startDate: String,
    val title: String,
    val url: String?,
    val type: String?
)
