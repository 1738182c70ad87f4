/*
 * Captures the generic type CopyOnWriteArrayList<MockMessageModel>? so Gson can rebuild that list
 * from JSON.
 */
package fakegps.fakelocation.gpsfaker.utils

import com.google.gson.reflect.TypeToken
import fakegps.fakelocation.gpsfaker.model.MockMessageModel
import java.util.concurrent.CopyOnWriteArrayList

internal class MMKVUtilsGetDataListFromSPType1 : TypeToken<CopyOnWriteArrayList<MockMessageModel>?>()
