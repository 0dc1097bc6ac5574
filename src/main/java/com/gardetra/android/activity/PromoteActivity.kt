/*
 * Lists promotions stored in the local ORMLite database, choosing each entry's title, image and
 * link for the device language. onCreate gets the database helper through OpenHelperManager, reads
 * every PromotionCMS row, turns each one into a PromotionItem and hands the list to a
 * RecyclerView. onDestroy releases the helper, so the getHelper call here is matched by one
 * release. onResume records the screen under the name "promotions".
 */
package com.gardetra.android.activity

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardetra.android.R
import com.gardetra.android.dao.PromotionCMS
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.dao.Dao
import com.wdullaer.materialdatetimepicker.date.o_2
import app.database.DatabaseHelper
import java.sql.SQLException
import app.listeners.BaseDrawerActivity
import app.util2.SyncHelper
import app.pairs.PromotionItem

class PromoteActivity : BaseDrawerActivity() {
    var promotions: List<PromotionCMS>? = null
    var promotionDao: Dao<*, *>? = null
    var count = 0
    val items = ArrayList<PromotionItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateContent(R.layout.activity_promote)
        val recyclerView = findViewById<View?>(R.id.promote_list) as RecyclerView
        val curConfiguration: Configuration = getResources().getConfiguration()
        val databaseHelper =
            OpenHelperManager.getHelper<DatabaseHelper?>(this, DatabaseHelper::class.java)
        as DatabaseHelper
        try {
            // The DAO is created once and cached on the helper, so later users of the same helper
            // reuse it.
            if (databaseHelper.promotionCMSDao == null) databaseHelper.promotionCMSDao = databaseHelper.getDao(
                PromotionCMS::class.java
            )
            val dao = databaseHelper.promotionCMSDao
            promotionDao = dao
            promotions = dao?.queryForAll() as List<PromotionCMS>?
            count = promotions!!.size

            if (count > 0) promotions!![0].getTitle_EN()

            if (count > 0) for (position in 0..<count) {
                val nppp = promotions!!.size
                // Traditional Chinese is tested before Simplified Chinese, and any other locale
                // falls back to the English fields.
                if (SyncHelper.isTraditionalChineseLocale(this)) {
                    items.add(
                        PromotionItem(
                            promotions!![position].getTitle_TC(),
                            promotions!![position].getImage_TC(),
                            promotions!![position].getUrl_TC()
                        )
                    )
                } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
                    items.add(
                        PromotionItem(
                            promotions!![position].getTitle_SC(),
                            promotions!![position].getImage_SC(),
                            promotions!![position].getUrl_SC()
                        )
                    )
                } else {
                    items.add(
                        PromotionItem(
                            promotions!![position].getTitle_EN(),
                            promotions!![position].getImage_EN(),
                            promotions!![position].getUrl_EN()
                        )
                    )
                }
            }
        } catch (e: SQLException) {
            // A database failure is only logged. items keeps whatever rows were added before the
            // failure, and the list is still shown.
            Log.e("PromoteActivity", "Failed to load promotions", e)
        }

        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView.setAdapter(o_2(this, items))
    }

    override fun onResume() {
        super.onResume()
        this.logScreen("promotions")
    }

    override fun onDestroy() {
        // Releasing before super.onDestroy pairs with the getHelper call in onCreate, letting
        // OpenHelperManager close the database when no other holder remains.
        OpenHelperManager.releaseHelper()
        super.onDestroy()
    }
}
