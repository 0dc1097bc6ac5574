/*
 * Lists postal stations in a RecyclerView, filtered by the checked items of the map fragment's
 * filter adapters and by a search text that arrives through the shared PostalStationViewModel's
 * searchState. onCreate starts location updates through LocationManager and hands fixes to
 * StationLocationListener instances. onCreateView inflates the list and loads it once with an
 * empty query. After that, each value posted to searchState, for example by filter, reruns
 * loadPostOffices with the pair's second element. loadPostOffices turns the active filter items
 * into SQL-style where fragments, queries up to five PostalStore instances and feeds the combined
 * result to one reused PostalStationAdapter2.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.gardetra.android.R
import com.gardetra.android.activity.LocationActivity
import app.adapter.CheckableListAdapter
import app.adapter.PostalStationAdapter2
import app.model.ListItem
import app.model.PostalItem
import app.postal.PostalStore
import app.viewmodel.PostalStationViewModel
import androidx.fragment.app.Fragment
import java.util.ArrayList
import java.util.Arrays
import java.util.Objects

@SuppressLint("Range")
class LocationListFragment2 : Fragment() {
    /**
     * Obtained from ViewModelProvider on requireActivity(), so it is the same instance the
     * activity's other fragments get; it stays null until onViewCreated runs.
     */
    var viewModel: PostalStationViewModel? = null
    /**
     * Assigned in onCreateView; loadPostOffices and a granted permission result both touch it, so
     * neither may run before the view is inflated.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * When null, loadPostOffices runs no query and hands the adapter a null list.
     */
    var locationActivity: LocationActivity? = null
    /**
     * Created by the first loadPostOffices call and reused afterwards; later loads replace only
     * its items and model.
     */
    var adapter: PostalStationAdapter2? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(PostalStationViewModel::class.java)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed; the first
        // element of the pair is ignored and only the search text is used.
        viewModel!!.searchState.observe(
            viewLifecycleOwner,
            Observer {
                loadPostOffices(
                    it.second
                )
            }
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 10 is handled. A denial or an empty result array leaves everything
        // unchanged; a grant starts location updates again and gives the list a fresh layout
        // manager.
        if (requestCode == 10) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationUpdates() // permission is granted, get the location data
                recyclerView.layoutManager = LinearLayoutManager(context)
            }
        }
    }

    /**
     * Registers with every enabled provider rather than picking one. GPS and network each get
     * their own StationLocationListener, tagged 0 and 1, with a minimum interval of 2000 ms and a
     * minimum distance of 10 m. The passive provider is read once through useLastKnownLocation.
     */
    fun requestLocationUpdates() {
        val lm: LocationManager
        val isOnline: Boolean
        if (!com.bumptech.glide.e.q(context)) {
            LocationActivity.defaultLocation
        } else {
            lm = activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isGPSEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val isPassive = lm.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)
            isOnline = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            if (isGPSEnabled) {
                // Either fine or coarse permission is enough to register; with neither, the GPS
                // request is skipped without notice.
                if (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(
                        context!!,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) || PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(
                        context!!,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) lm.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    2000,
                    10f,
                    StationLocationListener(this, lm, 0)
                )
            }
            if (isOnline) requestNetworkUpdates(lm)
            if (isPassive) useLastKnownLocation(lm)
            if (!isGPSEnabled && !isOnline && !isPassive) LocationActivity.defaultLocation
        }
    }

    /**
     * Returns without reading anything unless fine or coarse location permission is held.
     */
    fun useLastKnownLocation(lm: LocationManager) {
        if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(
                context!!,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) && PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(
                context!!,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) return
        val location = lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
        if (location != null) LatLng(location.latitude, location.longitude) else LocationActivity.defaultLocation
    }

    fun requestNetworkUpdates(lm: LocationManager) {
        if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(
                context!!,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) && PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(
                context!!,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            return
        }
        lm.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER,
            2000,
            10f,
            StationLocationListener(this, lm, 1)
        )
    }

    /**
     * Rebuilds the whole list for searchText from the filter state held in the activity's map
     * fragment; PostalStore is queried synchronously on the calling thread.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun loadPostOffices(searchText: String) {
        val stations: MutableList<PostalItem?>?
        val locationActivity = this.locationActivity
        if (locationActivity != null) {
            val f = locationActivity.mapFragment!!
            // Collects the checked items across all filter adapters; every entry of f.adapters
            // must be a non-null CheckableListAdapter, or the cast or the !! throws.
            val activeFilterItems: MutableList<ListItem> = ArrayList()
            for (i in 0 until f.adapters.size) {
                val adapter = f.adapters[i] as CheckableListAdapter?
                activeFilterItems.addAll(adapter!!.checkedItems as Collection<ListItem>)
            }
            // Index 0 selects the searchOffices query and 1 to 4 the four searchLocations queries
            // below. A postalfac title that is not an integer from 0 to 4 throws when parsed or
            // indexed. With no postalfac item checked, nothing is searched and the list is empty.
            val isFilterListCheck = BooleanArray(5)
            Arrays.fill(isFilterListCheck, false)
            // Each fragment starts empty and grows by OR-joined conditions; for example, district
            // items titled 3 and 7 give " district_id = 3 or district_id = 7".
            var filterDistrictWhere = ""
            var filterPostServiceGrpWhere = ""
            var filterMainWorkingWhere = ""
            var filterCollWorkingWhere = ""
            var filterNonMainWorkingWhere = ""
            for (i in activeFilterItems.indices) {
                when (activeFilterItems[i].kind) {
                    "district" -> if (filterDistrictWhere.isEmpty()) filterDistrictWhere += " district_id = " + activeFilterItems[i].title else filterDistrictWhere += " or district_id = " + activeFilterItems[i].title
                    "postServiceGrp" -> if (filterPostServiceGrpWhere.isEmpty()) filterPostServiceGrpWhere += " office_service_grp._id = " + activeFilterItems[i].title else filterPostServiceGrpWhere += " or office_service_grp._id = " + activeFilterItems[i].title
                    "postalfac" -> isFilterListCheck[activeFilterItems[i].title.toInt()] =
                        true
                    "workinghour" -> {
                        // Only the main clause is tested for emptiness, but all three clauses get
                        // " or " together, so they grow in step. With workinghour items titled 1
                        // and then 2, the main clause becomes the after-18:00 test, then " or ",
                        // then the Sunday-or-holiday test.
                        if (!filterMainWorkingWhere.isEmpty()) {
                            filterMainWorkingWhere += " or "
                            filterNonMainWorkingWhere += " or "
                            filterCollWorkingWhere += " or "
                        }
                        // Title 1 matches rows that close or collect after 18:00 on some day; the
                        // non-main clause also matches a day with neither an opening nor a closing
                        // time. Any other title matches Sunday or public-holiday service.
                        if (activeFilterItems[i].title == "1") {
                            filterMainWorkingWhere += " time('18:00:00') < time(mon_close) or time('18:00:00') < time(tue_close) or time('18:00:00') < time(wed_close) or time('18:00:00') < time(thu_close) or time('18:00:00') < time(fri_close) or time('18:00:00') < time(sat_close) or time('18:00:00') < time(sun_close) or time('18:00:00') < time(ph_close)"
                            filterNonMainWorkingWhere += " time('18:00:00') < time(mon_close) or time('18:00:00') < time(tue_close) or time('18:00:00') < time(wed_close) or time('18:00:00') < time(thu_close) or time('18:00:00') < time(fri_close) or time('18:00:00') < time(sat_close) or time('18:00:00') < time(sun_close) or time('18:00:00') < time(ph_close)" +
                                    " or ((mon_open is NULL and mon_close is NULL) or (tue_open is NULL and tue_close is NULL) or (wed_open is NULL and wed_close is NULL) or (thu_open is NULL and thu_close is NULL) or (fri_open is NULL and fri_close is NULL) or (sat_open is NULL and sat_close is NULL) or (sun_open is NULL and sun_close is NULL) or (ph_open is NULL and ph_close is NULL))"
                            filterCollWorkingWhere += " time('18:00:00') < time(wkday_coll) or time('18:00:00') < time(sat_coll) or time('18:00:00') < time(sun_coll) or time('18:00:00') < time(ph_coll)"
                        } else {
                            filterMainWorkingWhere += " ph_open IS NOT NULL or sun_open IS NOT NULL"
                            filterNonMainWorkingWhere += "((ph_open IS NULL and ph_close IS NULL) or (sun_open IS NULL and sun_close IS NULL) or (ph_open!=ph_close) or (sun_open!=sun_close))"
                            filterCollWorkingWhere += " sun_coll IS NOT NULL or ph_coll IS NOT NULL"
                        }
                    }
                }
            }
            // Five stores, each built with a different integer argument, back the five flags of
            // isFilterListCheck.
            val postOfficeDao =
                PostalStore(f.requireContext(), 8)
            val postBoxDao =
                PostalStore(f.requireContext(), 13)
            val mobileDao = PostalStore(f.requireContext(), 6)
            val iPostalDao =
                PostalStore(f.requireContext(), 0)
            val iPostalKiosk =
                PostalStore(f.requireContext(), 5)
            stations = ArrayList()
            // postOfficeDao is the only store that also receives the service-group clause.
            if (isFilterListCheck[0]) stations.addAll(
                postOfficeDao.searchOffices(
                    filterDistrictWhere,
                    filterMainWorkingWhere,
                    filterPostServiceGrpWhere,
                    searchText
                ) as Collection<PostalItem?>
            )
            // Once any postServiceGrp item is checked, the other four stores are skipped, so only
            // postOfficeDao results can appear.
            if (filterPostServiceGrpWhere.isEmpty()) {
                // postBoxDao and iPostalKiosk get the non-main hours clause, mobileDao the main
                // clause and iPostalDao the collection clause; results are appended in flag order
                // 0, 1, 3, 2, 4.
                if (isFilterListCheck[1]) stations.addAll(
                    postBoxDao.searchLocations(
                        filterDistrictWhere,
                        filterNonMainWorkingWhere,
                        searchText
                    ) as Collection<PostalItem?>
                )
                if (isFilterListCheck[3]) stations.addAll(
                    mobileDao.searchLocations(
                        filterDistrictWhere,
                        filterMainWorkingWhere,
                        searchText
                    ) as Collection<PostalItem?>
                )
                if (isFilterListCheck[2]) stations.addAll(
                    iPostalDao.searchLocations(
                        filterDistrictWhere,
                        filterCollWorkingWhere,
                        searchText
                    ) as Collection<PostalItem?>
                )
                if (isFilterListCheck[4]) stations.addAll(
                    iPostalKiosk.searchLocations(
                        filterDistrictWhere,
                        filterNonMainWorkingWhere,
                        searchText
                    ) as Collection<PostalItem?>
                )
            }
        } else {
            stations = null
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        if (adapter == null) {
            adapter = PostalStationAdapter2(requireActivity(), requireContext(), stations)
        } else {
            adapter!!.items = stations
        }
        // The model and the change notification are applied only once viewModel is set. On first
        // creation, onCreateView calls this before onViewCreated, so that call only creates and
        // attaches the adapter.
        if (Objects.nonNull(viewModel)) {
            adapter!!.model = viewModel!!.currentStationList()
            adapter!!.notifyDataSetChanged()
        }
        recyclerView.adapter = adapter
    }

    /**
     * Searches the list again with the query of the search box (LocationSearchListener): the
     * query goes to the view model's searchState, whose observer loads the matching stations.
     */
    fun filter(query: String) {
        // postValue delivers later on the main thread, and only the latest value posted before
        // delivery reaches the observer.
        viewModel?.searchState?.postValue(Pair(1, query))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Location updates start before any view exists; they use only the context and activity,
        // not recyclerView.
        requestLocationUpdates()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_location_list, container, false)
        recyclerView = view.findViewById(R.id.recyclerview_post_offices)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Runs right after recyclerView is assigned, so an unfiltered search is shown before
        // searchState delivers any value.
        loadPostOffices("")
        return view
    }
}
