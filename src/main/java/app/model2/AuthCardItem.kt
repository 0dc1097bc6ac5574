package app.model2

/**
 * One authorised card in the submitted list, taken from an AuthCard: account number, account
 * type, the type name in the app language, and the secret shown as its QR code.
 */
class AuthCardItem {
    var acNo: String? = null
    var accountType: String? = null
    var accountTypeName: String? = null
    var secret: String? = null
}
