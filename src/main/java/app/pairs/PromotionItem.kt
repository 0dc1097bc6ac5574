package app.pairs

/**
 * One promotion row in the current language: title, image address and the link it opens.
 */
class PromotionItem(val title: String?, val image: String?, val url: String?)
