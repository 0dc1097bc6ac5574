/*
 * Hosts an OpenLayers map inside a WebView and drives it from Kotlin. loadMap builds a complete
 * HTML page from the settings in htmlBuilder and loads it. Afterwards the other methods call
 * JavaScript functions defined in that page through javascript: URLs. htmlBuilder must be set
 * before loadMap, and the page must be loaded before removeAllMarkers2, removeCurrentLocation2,
 * zoomToLocation2 or setCameraLocation can take effect, because the functions they call exist only
 * in that page.
 */
package com.gardetra.android.view.olmap

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.gardetra.android.R

import map.MapCallback
import app.map.MapScriptBuilder
import map.MapWebViewClient

/**
 * htmlBuilder is the shared state: it supplies map settings and scripts for both the first page
 * load and later redraws, and setCameraLocation writes selectedLocation back into it.
 */
@SuppressLint("SetJavaScriptEnabled")
class OLMapView constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var mapCallback : MapCallback? = null

    var htmlBuilder : MapScriptBuilder? = null

    var webView : WebView? = null
    var progressBar : ProgressBar? = null

    init {
        View.inflate(context, R.layout.view_map_ol, this)
        webView = findViewById(R.id.webview)
        progressBar = findViewById(R.id.progressbar)
        webView?.apply {
            webViewClient = MapWebViewClient(this@OLMapView, 0)
        }
    }

    /**
     * Throws if htmlBuilder is unset. Enables JavaScript, resolves each page setting from the
     * builder or a fallback, and posts the page load to the view's message queue.
     */
    fun loadMap(context: Context){
        webView?.settings?.javaScriptEnabled = true

        //initialise html
        val builder = htmlBuilder ?: throw Exception("htmlBuilder required to be set before loadMap")
        // The builder's mapUrl becomes the page's apikey, which the page appends to both tile
        // URLs. title and address supply the two tile URL templates, and snippet supplies the
        // attribution text.
        val basemapAPI = builder.mapUrl ?: ""
        val labelmapAPI = builder.title ?: "https://api.hkmapservice.gov.hk/osm/xyz/basemap/WGS84/tile/{z}/{x}/{y}.png?key="
        val labelmapHKAPI = builder.address ?: "https://api.hkmapservice.gov.hk/osm/xyz/label-en/WGS84/tile/{z}/{x}/{y}.png?key="
        val attributionInfo = builder.snippet ?: "&copy; Lands Department"
        // Zoom defaults to 17; the page's view limits zoom to the range 10 through 20.
        val defaultZoomLevel = builder.zoomLevel ?: 17
        // The center is selectedLocation if set, else currentLocation, else a fixed point. Falling
        // back to currentLocation also stores it as selectedLocation. Example: with no selection
        // and a current location at longitude 10.5, latitude 20.25, the result is
        // ol.proj.fromLonLat([10.5, 20.25]).
        val defaultCenter = builder.selectedLocation?.let {
            "ol.proj.fromLonLat([${it.longitude}, ${it.latitude}])"
        } ?:builder.currentLocation?.let {
            builder.selectedLocation = it
            "ol.proj.fromLonLat([${it.longitude}, ${it.latitude}])"
        }  ?: "ol.proj.fromLonLat([114.15955012902249, 22.28367976279208])"

        val markerStr = builder.markersScript()
        val currLocationVectorStr = builder.currentLocationScript()
        // The current-position button is rendered only when showMarker is true. Its click calls
        // onCurrentPosClick in the page, which forwards to the page's Android object.
        val currButtonStr = if (builder.showMarker) "<button title=\"${context.getString(R.string.find_current_position)}\" onClick=\"onCurrentPosClick()\" class=\"ol-control posbutton\" style=\"z-index: 9\">\n" +
                "            <img src=\"ic_my_location_white.png\" style=\"width:1.5em;height:1.5em;\" />\n" +
                "            </button>"
        else ""

        // The page holds two XYZ tile layers, the base map with attribution and then labels. Its
        // helper functions keep each marker in its own vector layer, tracked in vectorArray, and
        // the location dot in currentLocationVector. A single-click handler takes the first layer
        // hit within 5 pixels and passes that layer's data value, set by addMarker, to
        // Android.onMarkerClick. The builder's marker and current-location scripts are appended at
        // the end of the script block, after the map and these functions are defined.
        val html = """<!DOCTYPE html>
<html>
    <head>
		<meta charset="utf-8" />
        <title>Postal Facilities Map</title>
        <link rel="stylesheet" href="ol.css" type="text/css">
        <script src="ol.js"></script>
        <style>
            html,body,#map{
                padding:0 0;
                margin:0 0;
                width:100%;
                height:100%;
            }
            .ol-attribution.ol-uncollapsible {
                bottom: 12px;
                background: transparent
            }
			.copyrightDiv {
				display: inline-block;
				height: 1rem;
				line-height: 1rem;
				position: absolute;
				top: 50%;
				bottom: 5px;
				right:  5px;
				margin: 0 5px 0 0;
				padding: 0 4px;
				font-family:  sans-serif;
				font-size: 10px;
				background-color: rgba( 255, 255, 255, 0.7 );
				color: #333;
				text-align: left;
				text-overflow: ellipsis;
				white-space: nowrap;
				z-index: 1;
			}
            .ol-control.posbutton {
			    display:inline-block;
				position: absolute;
				top: .375em;
				right:.5em;
				font-weight:400;
				font-size:1.2em;
				will-change:transform;
				display:block;
				margin:1px;
				padding:0;
				color:#fff;
				font-size:1.14em;
				font-weight:700;
				text-decoration:none;
				text-align:center;
				height:2em;
				width:2em;
				line-height:.4em;
				background-color:rgba(0,60,136,.5);
				border:none;
				border-radius:2px
			}
        </style>
    </head>
    <body>
        <div id="map" class="map">
		${currButtonStr}
		</div>
        <script>
			var apikey = '${basemapAPI}'
			var basemapAPI = '${labelmapAPI}' + apikey;
			var labelmapAPI = '${labelmapHKAPI}' + apikey;
			var attributionInfo = '${attributionInfo} &nbsp;<img src="https://api.hkmapservice.gov.hk/mapapi/landsdlogo.jpg" style="width:15px;height:15px"/>';
            var vectorArray = [];
            var currentLocationVector = null; 
            var controls = ol.control.defaults({attribution: false, rotate: false}).extend([new ol.control.Attribution({collapsible: false})]);
            var interactions = ol.interaction.defaults({altShiftDragRotate:false, pinchRotate:false});
            var map = new ol.Map({
        		controls: controls,
         		interactions: interactions,
                layers: [
                    new ol.layer.Tile({
                        source: new ol.source.XYZ({
                            url: basemapAPI,
							attributions: new ol.Attribution({
								html: attributionInfo
							})							
                        })
                    }),
					new ol.layer.Tile({
                        source: new ol.source.XYZ({
                            url: labelmapAPI						
                        })
                    })
                ],
                target: 'map',
				logo: false,
                view: new ol.View({
                    center: ${defaultCenter},
                    zoom: ${defaultZoomLevel},
                    minZoom: 10,
                    maxZoom: 20
                })
            });

			
			function addMarker(lon,lat,image,data) {
				var markers = new ol.layer.Vector({
                   data: data,
				  source: new ol.source.Vector(),
				  style: new ol.style.Style({
					image: new ol.style.Icon({
					  anchor: [0.5, 1],
					  src: image
					})
				  })
				});
				map.addLayer(markers);			
				var marker = new ol.Feature(new ol.geom.Point(ol.proj.fromLonLat([lon, lat])));
				markers.getSource().addFeature(marker);
                vectorArray.push(markers);
			}

            function drawCurrentLocationMarker(lon,lat) {
				var markers = new ol.layer.Vector({
			  source: new ol.source.Vector(),
			  style: new ol.style.Style({
                fill: new ol.style.Fill({
                    color: 'rgba(72, 143,255, 0.3)'
                }),
                stroke: new ol.style.Stroke({
                    color: '#FFFFFF',
                    width: 10
                }),
                image: new ol.style.Circle({
                    radius: 7,
                    fill: new ol.style.Fill({
                        color: '#488FFF'
                    })
                })
            })
                    });
				map.addLayer(markers);			
				var marker = new ol.Feature(new ol.geom.Point(ol.proj.fromLonLat([lon, lat])));
				markers.getSource().addFeature(marker);
                currentLocationVector = markers;
			}
			
            function onCurrentPosClick(){
                Android.onCurrentPosClick();
            }

			function onFeatureClick(layer){
				Android.onMarkerClick(layer.get('data'));
			}
	
            function removeAllMarkers(){
                for(let i = 0; i < vectorArray.length ; i++){
                    map.removeLayer(vectorArray[i]);
                }
                vectorArray = []
            }
            
            function removeCurrentLocation(){
                map.removeLayer(currentLocationVector);
                currentLocationVector = null;
            }
            
            function zoomToLocation(lon,lat,zoomWithAnimate){
                var view = map.getView();
                if(zoomWithAnimate){                                
                    view.animate({center:ol.proj.fromLonLat([lon, lat])})
                }else{
                    view.setCenter(ol.proj.fromLonLat([lon, lat]));
                }
            }
						
			map.on('singleclick', function (evt) {
				var latLng = evt.latLng;
				const coordinate = evt.coordinate;
				var pixel = map.getPixelFromCoordinate(coordinate);
                var clickedLayer = null;
				map.forEachFeatureAtPixel(evt.pixel, function (feature, layer) {
                    if(clickedLayer == null)
					{
						clickedLayer = layer;
					}					
				}, {
						hitTolerance: 5
				});
                if (clickedLayer != null) onFeatureClick(clickedLayer);
			});
			""" + markerStr + """
            """ +
            currLocationVectorStr +
            """
        </script>
    </body>
</html>
"""
        html?.let {
            webView?.apply {
                post {
                    loadDataWithBaseURL("file:///android_asset/",
                        it, "text/html", "UTF-8", null)
                }
            }
        }
    }

    /**
     * Clears every marker layer in the page, then runs the builder's marker script again, so the
     * map shows whatever markers the builder now holds.
     */
    fun removeAllMarkers2(){
        webView?.loadUrl("javascript:removeAllMarkers()")
        val markerStr = htmlBuilder?.markersScript()
        webView?.loadUrl("javascript:" + markerStr)
    }

    /**
     * Follows the same pattern for the location dot: removes the current layer, then redraws it
     * from the builder's current-location script.
     */
    fun removeCurrentLocation2(){
        webView?.loadUrl("javascript:removeCurrentLocation()")
        val currentLocationStr = htmlBuilder?.currentLocationScript()
        webView?.loadUrl("javascript:" + currentLocationStr)
    }

    /**
     * Centers on the location with the page's animated pan; the zoom level stays as it is.
     */
    fun zoomToLocation2(location : Location) {
        webView?.loadUrl("javascript:zoomToLocation(${location.longitude},${location.latitude},true)")
    }

    /**
     * Does nothing unless both htmlBuilder and location are non-null. Stores the location as
     * selectedLocation, so a later loadMap centers there, then pans the loaded page to it.
     */
    fun setCameraLocation(location: Location?) {
        htmlBuilder?.apply {
            location?.let {
                selectedLocation = it
                zoomToLocation2(it)
            }
        }
    }
}
