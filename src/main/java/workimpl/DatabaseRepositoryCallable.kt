package workimpl

import app.data.DatabaseRepository
import com.gardetra.android.dao.AuthCard
import com.gardetra.android.dao.MyPostingHistory
import org.json.JSONObject
import java.util.concurrent.Callable

/**
 * Stores one REST reply in the database; g_2 runs it inside a transaction, so an exception rolls
 * the whole kind back. Kind 1: the data of authcard/getAuthCardList replaces the stored cards.
 * Kind 2: an order reply of the web app (api/postage/order, status 0) is kept as a posting
 * history row.
 */
class DatabaseRepositoryCallable(
    val kind: Int,
    val repository: DatabaseRepository,
    val json: JSONObject
) : Callable<Any?> {

    @Throws(Exception::class)
    override fun call(): Any? {
        val helper = repository.databaseHelper!!
        when (kind) {
            1 -> {
                val dao = helper.getAuthCardDao()
                // The reply holds the whole list, so the old cards are removed first.
                dao.delete(dao.deleteBuilder().prepare())
                val array = json.optJSONArray("item") ?: return null
                for (i in 0 until array.length()) {
                    val item = array.optJSONObject(i) ?: continue
                    val card = AuthCard()
                    card.setAcNo(item.optString("acNo"))
                    card.setAccountType(item.optString("acType"))
                    card.setAccountTypeNameEN(item.optString("acTypeNameEn"))
                    card.setAccountTypeNameTC(item.optString("acTypeNameTc"))
                    card.setAccountTypeNameSC(item.optString("acTypeNameSc"))
                    card.setSecret(item.optString("secret"))
                    dao.createOrUpdate(card)
                }
            }
            else -> {
                val itemNo = json.optString("itemNo")
                // An order reply without an item number is not kept.
                if (itemNo.isBlank() || itemNo == "null") {
                    return null
                }
                val history = MyPostingHistory()
                history.setItemNo(itemNo)
                history.setItemJson(json.toString())
                history.setPostDttm(json.optString("postDttm"))
                helper.getMyPostingHistoryDao().createOrUpdate(history)
            }
        }
        return null
    }
}
