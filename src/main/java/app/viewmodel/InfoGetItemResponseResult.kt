package app.viewmodel

import org.json.JSONObject

/**
 * Result of the item look-up of the change delivery flow: the item data of the reply and its meta
 * code.
 */
class InfoGetItemResponseResult(val itemData: JSONObject?, val metaCode: String?)
