package app.viewmodel

/** Told when the stored change request of the item has been updated. */
interface ReloadableViewModel {
    fun reload()
}
