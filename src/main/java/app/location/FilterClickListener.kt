/*
 * Turns clicks on the filter screen into actions on FilterFragment. One kind clears every checkbox
 * and one posts false to hasPermission. Any other kind walks all checked items, builds SQL
 * condition fragments by item kind, and posts them as a FilterQuery. The fragment's adapters and
 * resultViewModel are read at click time, so the listener sees whatever populateAdapters last
 * built.
 */
package app.location

import android.view.View
import app.model.ListItem
import app.model2.FilterQuery

class FilterClickListener(private val kind: Int, private val f:FilterFragment) : View.OnClickListener{

    override fun onClick(v: View?) {
        // kind picks the action: 0 and 1 are special, and any other value builds and posts the
        // query.
        when (kind) {
            0->{
                f.adapters?.forEach { it.clearChecks() }
            }
            1->{
                f.resultViewModel?.hasPermission?.postValue(false)
            }
            else->{
                val fq = FilterQuery()
                val selections = ArrayList<ListItem>()
                // Collects checked items from every adapter in the fragment's list order; if
                // adapters is null the selection stays empty and every condition below stays
                // blank.
                f.adapters?.forEach {selections.addAll(it.getCheckedItems() as Collection<ListItem>)}
                var districtCondition = ""
                var postServiceCondition = ""
                var workingHourCondition = ""
                var workingHourNullCondition = ""
                var workingHourCollCondition = ""
                // Indexed by a postalfac item's title, so titles must parse as integers 0 to 4;
                // anything else throws from toInt or from the array access.
                val postAvailable = BooleanArray(5)
                postAvailable.fill(false)
                selections.forEach{
                    when(it.kind){
                        "district"->{
                            // Joins district ids with or, e.g. titles 3 then 7 give " district_id
                            // = 3 or district_id = 7".
                            districtCondition += if (districtCondition.isEmpty()) " district_id = " else " or district_id = "
                            districtCondition += it.title
                        }
                        "postalfac"->{
                            postAvailable[it.title.toInt()] = true
                        }
                        "postServiceGrp"->{
                            postServiceCondition += if (postServiceCondition.isEmpty()) " office_service_grp._id = " else " or office_service_grp._id = "
                            postServiceCondition += it.title
                        }
                        "workinghour"->{
                            // All three working-hour strings grow together, so the emptiness of
                            // workingHourCondition decides the separator for each; a second
                            // selection first appends " or " to all three.
                            if (workingHourCondition.isNotEmpty()) {
                                workingHourCondition += " or "
                                workingHourNullCondition += " or "
                                workingHourCollCondition += " or "
                            }
                            // Title "1" tests for any day whose closing or collection time is
                            // after 18:00; any other title tests for Sunday or public-holiday
                            // service instead.
                            if (it.title == "1") {
                                val time = "time('18:00:00')"
                                workingHourCollCondition += " $time < time(wkday_coll)"
                                workingHourCollCondition += " or $time < time(sat_coll)"
                                workingHourCollCondition += " or $time < time(sun_coll)"
                                workingHourCollCondition += " or $time < time(ph_coll)"
                                val closeLate = " $time < time(mon_close)" +
                                        " or $time < time(tue_close)" +
                                        " or $time < time(wed_close)" +
                                        " or $time < time(thu_close)" +
                                        " or $time < time(fri_close)" +
                                        " or $time < time(sat_close)" +
                                        " or $time < time(sun_close)" +
                                        " or $time < time(ph_close)"
                                workingHourCondition += closeLate
                                val emptyDay = "(mon_open is NULL and mon_close is NULL)" +
                                        " or (tue_open is NULL and tue_close is NULL)" +
                                        " or (wed_open is NULL and wed_close is NULL)" +
                                        " or (thu_open is NULL and thu_close is NULL)" +
                                        " or (fri_open is NULL and fri_close is NULL)" +
                                        " or (sat_open is NULL and sat_close is NULL)" +
                                        " or (sun_open is NULL and sun_close is NULL)" +
                                        " or (ph_open is NULL and ph_close is NULL)"
                                // The null variant also accepts rows with a day that has neither
                                // opening nor closing time, wrapped in parentheses so that
                                // or-chain stays one group.
                                workingHourNullCondition += "$closeLate or ($emptyDay)"
                            } else {
                                workingHourCollCondition += " sun_coll IS NOT NULL or ph_coll IS NOT NULL"
                                workingHourCondition += " ph_open IS NOT NULL or sun_open IS NOT NULL"
                                val emptySun = "(ph_open IS NULL and ph_close IS NULL)" +
                                        " or (sun_open IS NULL and sun_close IS NULL)"
                                val lessSun = "(ph_open!=ph_close)" +
                                        " or (sun_open!=sun_close)"
                                // Here the null variant accepts rows where Sunday or
                                // public-holiday hours are absent, or where opening and closing
                                // differ.
                                workingHourNullCondition +="($emptySun or $lessSun)"
                            }
                        }
                    }
                }
                // Kinds with no selection are passed as empty strings, and the facility flags stay
                // all false.
                fq.districtCondition = districtCondition
                fq.postServiceCondition = postServiceCondition
                fq.workingHourCondition = workingHourCondition
                fq.workingHourNullCondition = workingHourNullCondition
                fq.workingHourCollCondition = workingHourCollCondition
                fq.postalFacilities = postAvailable
                // postValue hands the query to observers asynchronously on the main thread;
                // hasPermission is then set to false, as in kind 1.
                f.resultViewModel?.locationEnabled?.postValue(fq)
                f.resultViewModel?.hasPermission?.postValue(false)
            }
        }
    }
}
