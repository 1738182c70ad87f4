/*
 * Subclassing TypeToken captures List<PathWay> so Gson can deserialize typed lists.
 */
package fakegps.fakelocation.gpsfaker.adaper

import com.google.gson.reflect.TypeToken

import app.mock.PathWay

class HistoryAdapterTypeToken5 : TypeToken<List<PathWay>>()
