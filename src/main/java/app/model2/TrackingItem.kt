package app.model2

import java.util.Date

/**
 * One tracked mail item in the tracking list, localised from a MailTracking row: its number, the
 * user's label (altName), the latest milestone and destination in the chosen language, and the
 * event date.
 */
class TrackingItem {
    var itemNo: String? = null
    var altName: String? = null
    var destination: String? = null
    var milestone: String? = null
    var eventDate: Date? = null
}
