/*
 * Gson type token that keeps the List<PathWay> element type past erasure.
 */
package fakegps.fakelocation.gpsfaker.adaper

import com.google.gson.reflect.TypeToken

import app.mock.PathWay

class HistoryAdapterTypeToken3 : TypeToken<List<PathWay>>()
