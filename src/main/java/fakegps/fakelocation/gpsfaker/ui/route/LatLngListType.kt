/*
 * Gson TypeToken carrying the generic type List<LatLng>, for deserializing lists of map points.
 */
package fakegps.fakelocation.gpsfaker.ui.route

import com.google.android.gms.maps.model.LatLng
import com.google.gson.reflect.TypeToken

class LatLngListType : TypeToken<List<LatLng>>()
