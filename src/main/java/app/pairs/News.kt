package app.pairs

/**
 * One news category row: the category name shown, its id and the year that open the news screen
 * for it. The first row of the category list is "all", whose id is the same text as its name.
 */
class News(
    val name: String?,
    val categoryId: String?,
    val year: String?
)
