/*
 * Gson TypeToken carrying the generic type List<PathWay>, so Gson can rebuild path lists.
 */
package fakegps.fakelocation.gpsfaker.ui.route

import app.mock.PathWay
import com.google.gson.reflect.TypeToken

class PathWayListType : TypeToken<List<PathWay>>()
