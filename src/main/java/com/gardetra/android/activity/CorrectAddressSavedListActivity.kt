/*
 * Lists saved CorrectAddress rows from the ORMLite database, with the most recent UpdateDate
 * first. onCreate obtains the shared DatabaseHelper, creates or reuses its CorrectAddress DAO, and
 * wires the list's click and context-menu listeners. onResume then calls refreshList, which
 * queries again and installs a new adapter each time. Choosing context item 0 deletes the pressed
 * row and refreshes. The helper obtained in onCreate is released in onDestroy.
 */
package com.gardetra.android.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.n_2
import com.gardetra.android.R
import com.gardetra.android.dao.CorrectAddress
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.dao.Dao
import app.database.DatabaseHelper
import app.listeners.BaseDrawerActivity
import app.listeners.CorrectAddressContextMenuListener
import app.listeners.SavedAddressClickListener
import java.sql.SQLException

class CorrectAddressSavedListActivity : BaseDrawerActivity() {

    var databaseHelper: DatabaseHelper? = null
    var correctAddressDao: Dao<CorrectAddress, *>? = null

    lateinit var listView2: ListView
    lateinit var emptyView: LinearLayout

    companion object {
        const val DEFAULT_ID: Int = 0
    }

    /**
     * Installs a new adapter over a fresh query each call rather than patching the old one. It
     * runs on every resume and after each delete.
     */
    fun refreshList() {
        try {
            // If the DAO was never set, the !! throws here, and the catch below leaves the list
            // and empty view as they were.
            val responseList: List<CorrectAddress> =
                correctAddressDao!!
                    .queryBuilder()
                    .orderByRaw("UpdateDate desc")
                    .query()
            val listAdapter: BaseAdapter = n_2(
                this, R.layout.activity_correct_address_saved_list_item,
                responseList
            )
            listView2.setAdapter(listAdapter)
            listAdapter.notifyDataSetChanged()

            // The empty panel is shown and registered with the list only while the query returns
            // no rows; otherwise it is hidden and unregistered.
            if (responseList.isEmpty()) {
                emptyView.setVisibility(LinearLayout.VISIBLE)
                listView2.setEmptyView(emptyView)
            } else {
                emptyView.setVisibility(LinearLayout.GONE)
                listView2.setEmptyView(null)
            }
        } catch (ex: Exception) {
        }
    }

    override fun onContextItemSelected(menuItem: MenuItem): Boolean {
        // The menu info carries the position of the long-pressed row, which is used to pick the
        // CorrectAddress to delete.
        val menuInfo = menuItem.getMenuInfo() as AdapterView.AdapterContextMenuInfo
        val menuItemId: Int = menuItem.getItemId()
        // Only item id 0 is acted on here; any other id goes straight to the superclass.
        if (menuItemId == 0) {
            try {
                val clickedCorrectAddress: CorrectAddress =
                    listView2.getItemAtPosition(menuInfo.position) as CorrectAddress

                correctAddressDao!!.delete(clickedCorrectAddress)
            } catch (ex: Exception) {
            }

            // Runs even if the delete threw, so the screen always shows what the database now
            // holds.
            refreshList()
        }
        return super.onContextItemSelected(menuItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateContent(R.layout.activity_correct_address_saved_list)
        getBaseContext().getResources().getConfiguration()!!

        val helper = OpenHelperManager.getHelper(this, DatabaseHelper::class.java) as DatabaseHelper
        databaseHelper = helper
        try {
            // The DAO is stored on the helper, so later screens sharing the helper reuse it
            // instead of creating another.
            if (helper.correctAddressDao == null)
                helper.correctAddressDao = helper.getDao(CorrectAddress::class.java)
            correctAddressDao = helper.correctAddressDao
        } catch (ex: SQLException) {
        }

        listView2 = findViewById(R.id.listView2)
        listView2.setChoiceMode(ListView.CHOICE_MODE_SINGLE)
        listView2.setOnItemClickListener(SavedAddressClickListener(
            this
        ))
        listView2.setOnCreateContextMenuListener(CorrectAddressContextMenuListener(
            this
        ))
        // refreshList uses emptyView, so it must be assigned here before onResume first calls
        // refreshList.
        emptyView = findViewById(R.id.emptyView)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            if (databaseHelper != null) {
                // Pairs with the getHelper call in onCreate, and only runs when a helper was
                // obtained.
                OpenHelperManager.releaseHelper()
            }
        } catch (ex: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()

        // Refreshing on every resume shows rows added or changed while another screen was in
        // front.
        refreshList()
    }
}
