/*
 * Captures the generic type List<PathWay>? so Gson can deserialize a path list.
 */
package fakegps.fakelocation.gpsfaker.ui.teleport

import com.google.gson.reflect.TypeToken
import app.mock.PathWay

internal class TeleportActivityOnMapReady5Type1 : TypeToken<List<PathWay>?>()
