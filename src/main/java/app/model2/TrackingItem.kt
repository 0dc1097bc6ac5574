package app.model2

import java.util.Date

/**
 * One tracked mail item in the tracking list, localised from a MailTracking row: its number, the
 * user's label (altName), the latest milestone and destination in the chosen language, and the
 * event date. The list and share texts read the same values as itemNumber/key, label,
 * statusText/titleValue (milestone), detailText/detail (destination) and statusDate/date.
 */
class TrackingItem {
    var itemNo: String? = null
    var altName: String? = null
    var destination: String? = null
    var milestone: String? = null
    var eventDate: Date? = null

    val itemNumber: String?
        get() = itemNo

    val key: String?
        get() = itemNo

    val label: String?
        get() = altName

    val statusText: String?
        get() = milestone

    val titleValue: String?
        get() = milestone

    val detailText: String?
        get() = destination

    val detail: String?
        get() = destination

    val statusDate: Date?
        get() = eventDate

    val date: Date?
        get() = eventDate
}
