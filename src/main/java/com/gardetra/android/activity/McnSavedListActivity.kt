/*
 * Shows saved Mci records from the database, newest UpdateDate first, in a list that opens a
 * detail screen on tap and offers a delete entry on long press. onCreate takes the ORMLite helper
 * and Dao, then wires the views. onResume and each delete re-query the Dao and install a fresh
 * adapter, toggling an empty layout. The helper taken in onCreate is released in onDestroy. Both
 * the query and the delete go through the shared dao field, so they rely on onCreate having run
 * first.
 */
package com.gardetra.android.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView

import shared.util.text.StringHelper as TextUtil

import com.gardetra.android.R
import com.gardetra.android.adapter.MciListAdapter
import com.gardetra.android.dao.Mci
import app.database.DatabaseHelper
import com.gardetra.android.util.AppLog
import app.listeners.BaseDrawerActivity
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.dao.Dao

import java.sql.SQLException

class McnSavedListActivity : BaseDrawerActivity() {
    private var config: Configuration? = null
    private var mciListView: ListView? = null
    private var emptyLayout: LinearLayout? = null
    private var dbHelper: DatabaseHelper? = null
    private var dao: Dao<Mci, String>? = null


    companion object {
        private val TAG = "MciSavedListActivity"
        private val DELETE_MENU_ID = 0

        /**
         * Returns the same id the context menu gives its delete item, so onContextItemSelected can
         * recognise that item.
         */
        protected fun getDeleteMenuId(): Int = DELETE_MENU_ID
    }

    private fun initViews() {
        mciListView = findViewById(R.id.mci_simple_list_view)
        // At most one row is checked at a time.
        mciListView!!.choiceMode = ListView.CHOICE_MODE_SINGLE

        mciListView!!.setOnItemClickListener(object: AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Listview Clicked item index
                val obj = parent!!.getItemAtPosition(position) as Mci
                // CLEAR_TOP means that if a detail activity is already in the task, the activities
                // above it are cleared first.
                val intent = Intent()
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.setClass(this@McnSavedListActivity, McnDetailActivity::class.java)
                // Idx is always sent, while code and altName are added only when TextUtil reports
                // them non-empty, so blank values arrive as absent extras.
                intent.putExtra(McnDetailActivity.IDX_KEY, obj.idx)
                if (!TextUtil.isEmpty(obj.code)){
                    intent.putExtra(McnDetailActivity.CODE_KEY, obj.code)
                }
                if (!TextUtil.isEmpty(obj.altName)){
                    intent.putExtra(McnDetailActivity.ALT_NAME_KEY, obj.altName)
                }
                // The flag is sent as the string "true", not as a boolean extra.
                intent.putExtra(McnDetailActivity.HIDE_SAVE_BUTTON_KEY, true.toString())
                startActivity(intent)
            }
        })

        mciListView!!.setOnCreateContextMenuListener(object: View.OnCreateContextMenuListener{
            override fun onCreateContextMenu(
                menu: ContextMenu?,
                view: View?,
                menuInfo: ContextMenu.ContextMenuInfo?
            ) {
                // This is the only item in the menu; group and order are both 0.
                menu!!.add(0,DELETE_MENU_ID,0,getString(R.string.mci_saved_del))
            }
        })

        emptyLayout = findViewById(R.id.empty_layout)
    }

    private fun reloadMciList(){
        try {

            // The column is named in a raw string, so it is not checked against the Mci fields.
            val mciList = dao!!.queryBuilder()
                .orderByRaw("UpdateDate desc")
                .query()

            // Each reload builds a new adapter, which replaces the previous one.
            val mciListAdapter = MciListAdapter(this@McnSavedListActivity, R.layout.mci_amount_slot, mciList)
            mciListView!!.adapter = mciListAdapter
            mciListAdapter.notifyDataSetChanged()

            // The empty layout is shown and made the list's empty view only when the query returns
            // no rows; otherwise it is hidden and detached.
            if (mciList.isEmpty()){
                emptyLayout!!.visibility = View.VISIBLE
                mciListView!!.setEmptyView(emptyLayout)
            } else {
                emptyLayout!!.visibility = View.GONE
                mciListView!!.setEmptyView(null)
            }



        } catch (e: Exception) {
            // Any failure is only logged, including a null dao after a failed lookup in onCreate,
            // and the list keeps its previous contents.
            AppLog.error(TAG, "reloadMciListData error:", e)
        }
    }

    fun onClick(v: View?) {
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Only the help button is handled, and any other id does nothing.
        when (v?.id) {
            R.id.brn_mci_saved_help -> {
                intent.setClass(this, McnMainActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The cast expects the menu to come from an AdapterView, which is true for the list's
        // context menu.
        val menuInfo = item.menuInfo as AdapterView.AdapterContextMenuInfo
        when (item.itemId){
            getDeleteMenuId() -> {
                try{
                    val mci = mciListView!!.getItemAtPosition(menuInfo.position) as Mci
                    dao!!.delete(mci)
                } catch(e:Exception){
                    // a failed delete is logged; the list is reloaded either way
                    AppLog.error(TAG, "delete saved mci error:", e)
                }
                // The list is reloaded whether or not the delete succeeded.
                reloadMciList()
            }
        }

        return super.onContextItemSelected(item)
    }

    //Activity Life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        logScreen(TAG)
        super.onCreate(savedInstanceState)
        inflateContent(R.layout.activity_mci_saved_list)

        config = baseContext.resources.configuration
        val locale = config!!.locale

        // The helper is kept so onDestroy can release it.
        dbHelper = OpenHelperManager.getHelper(this@McnSavedListActivity, DatabaseHelper::class.java) as DatabaseHelper
        try{
            dao = dbHelper!!.getMciDao()
        } catch(e: SQLException){
            AppLog.error(TAG, "Cannot get Dao from dbh error:", e)
        }
        initViews()

    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The helper is released only if onCreate obtained one.
            if (dbHelper != null) {
                OpenHelperManager.releaseHelper()
            }
        } catch (e: Exception) {
            AppLog.error(TAG, "onDestory - close dbh error:", e);
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-querying on every resume shows changes made while another screen was in front.
        reloadMciList()
    }

}
