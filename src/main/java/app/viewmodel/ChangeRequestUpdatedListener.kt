package app.viewmodel

/** Told when the stored change request of the item has been updated. */
interface ChangeRequestUpdatedListener {
    fun reload()
}
