package app.pairs

/**
 * One row of the news year list: the label shown, the year key ("0" for all years) and the
 * category the list was opened for.
 */
class YearCategory(
    val title: String?,
    val year: String?,
    val categoryId: String?,
    val categoryName: String?
)
