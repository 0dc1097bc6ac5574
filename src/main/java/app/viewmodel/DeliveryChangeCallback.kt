package app.viewmodel

/** Told when no stored change request of the item was updated from the item look-up. */
interface DeliveryChangeCallback {
    fun onSkipped()
}
