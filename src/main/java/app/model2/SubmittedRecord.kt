package app.model2

import java.io.Serializable
import java.util.Date

/**
 * One submitted pre-customs record in the submitted list: its number, name, submission date, and
 * flag ("Y" when its QR code is ready).
 */
class SubmittedRecord : Serializable {
    var number: String? = null
    var name: String? = null
    var date: Date? = null
    var flag: String? = null
}
