/*
 * Binds history records into rows of a RecyclerView, where every row inflates one layout holding
 * three sections: a single mocked location, a route, and a teleport list. At bind time the
 * record's naviType decides which section is shown and filled. Routes and teleports keep their
 * points as a JSON list of PathWay that Gson parses on every bind. Click handlers and the speed
 * unit are read only while a row binds, so a listener or unit set later reaches a row only when
 * that row is bound again. Row identity for list updates comes from HistoryDiffCallback, which
 * compares uids.
 */
package app.history

import android.content.Context
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter

import app.mock.PathWay

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import fakegps.fakelocation.gpsfaker.adaper.OnItemClickListener
import fakegps.fakelocation.gpsfaker.model.MockMessageModel
import fakegps.fakelocation.gpsfaker.model.TYPE_FAVORITE_SEL
import fakegps.fakelocation.mocklocation.gpsfaker.R

import java.text.SimpleDateFormat

/**
 * When type is 1, the favorite icon step at the end of binding runs. The context supplies every
 * label string.
 */
class HistoryAdapter(private var type: Int, private val context: Context) :
    ListAdapter<MockMessageModel, HistoryViewHolder>(HistoryDiffCallback()) {
    /**
     * While this is null, the delete and row click handlers are still installed but call nothing,
     * because each call goes through ?.
     */
    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Selects the speed unit for route rows: false gives km/h, true gives miles per hour.
     */
    private var useMile = false
    override fun onBindViewHolder(
        holder: HistoryViewHolder,
        position: Int
    ) {
        // Reads the item from the list most recently submitted to ListAdapter.
        val item = getItem(position)
        // Only naviType 0, 1 and 3 change section visibility. Any other value leaves the row's
        // sections as they were.
        when (item.naviType) {
            0 -> {
                // In this branch imageView14 is the delete button. When type is 1 the same view
                // also gets a favorite icon further down.
                holder.itemView.findViewById<View>(R.id.imageView14).setOnClickListener {
                    mOnItemClickListener?.onItemDelClick(item)
                }
                // Each branch sets all three sections, because a recycled row may still show
                // another type's section.
                holder.itemView.findViewById<View>(R.id.mock_layout).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.teleport_layout).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.route_layout).visibility = View.GONE

                // A null locationModel, a null name or an empty name all fall back to the "cannot
                // resolve address" text.
                if (item.locationModel?.name == null || item.locationModel!!.name!!.isEmpty()) {
                    (holder.itemView.findViewById<View>(R.id.tv_poi_name) as TextView).text = context.getString(R.string.cannot_resolve_address)
                } else {
                    (holder.itemView.findViewById<View>(R.id.tv_poi_name) as TextView).text = item.locationModel?.name
                }

                (holder.itemView.findViewById<View>(R.id.textView13) as TextView).text = "Latitude: ${item.locationModel?.latLng?.latitude?:0f}"
                (holder.itemView.findViewById<View>(R.id.textView12) as TextView).text = "Longitude: ${item.locationModel?.latLng?.longitude?:0f}"

                // The uid is parsed as epoch milliseconds and formatted in the device's time zone.
                // For example, "0" shows the epoch start. A non-numeric uid throws
                // NumberFormatException.
                if (item.locationModel?.uid == null || item.locationModel!!.uid!!.isEmpty()) {
                    (holder.itemView.findViewById<View>(R.id.textView11) as TextView).text = ""
                } else {
                    (holder.itemView.findViewById<View>(R.id.textView11) as TextView).text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.locationModel?.uid?.toLong())
                }
            }
            // Route rows need a non-null, numeric locationModel.uid for the date line. A null uid
            // throws at the !!.
            1 -> {
                // Logs the whole model at error level on every bind of a route row.
                Log.e("Model", item.toString())
                holder.itemView.findViewById<View>(R.id.route_del).setOnClickListener {
                    mOnItemClickListener?.onItemDelClick(item)
                }
                holder.itemView.findViewById<View>(R.id.route_layout).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.mock_layout).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.teleport_layout).visibility = View.GONE
                // A recycled row may still show the previous item's mode and waypoints.
                listOf(R.id.mode, R.id.waypoint1, R.id.waypoint2, R.id.waypoint3).forEach { holder.itemView.findViewById<View>(it).visibility = View.GONE }
                // A null start or end name is concatenated as the text "null". Names go into the
                // HTML as they are.
                val begin = "<b>" + context.resources.getString(R.string.begin) + ": </b> " + item.startNavi?.name
                val end = "<b>" +  context.resources.getString(R.string.end) + ": </b> " + item.endNavi?.name
                // Converts km/h by dividing by 1.609. For example, speed 100 prints about 62.1504
                // with all of the Double's digits, followed by the mi_hr string.
                val speed = if (!useMile) "<b>" + context.resources.getString(R.string.speed) + ": </b> " + item.speed+
                        context.resources.getString(R.string.kmph)
                else
                    "<b>" + context.resources.getString(R.string.speed) + ": </b> " + (item.speed / 1.609)+
                            context.resources.getString(R.string.mi_hr)
                (holder.itemView.findViewById<View>(R.id.begin) as TextView).text = Html.fromHtml(begin)
                (holder.itemView.findViewById<View>(R.id.end) as TextView).text = Html.fromHtml(end)
                (holder.itemView.findViewById<View>(R.id.speed) as TextView).text = Html.fromHtml(speed)
                (holder.itemView.findViewById<View>(R.id.date) as TextView).text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.locationModel?.uid!!.toLong())
                val modeValue = item.mode
                val modeTimes = item.frequency
                val prefixMode = context.resources.getString(R.string.mode)
                val suffixTimes = context.resources.getString(R.string.times)
                // Mode 0 reads as one-way, and every other value reads as cycle.
                var suffixMode = if (modeValue == 0) {
                    context.resources.getString(R.string.one_way_mode)
                } else {
                    context.resources.getString(R.string.cycle_mode)
                }
                // With frequency 3, the text is the bold mode label, then "3", the times string
                // and the mode string.
                val mode = "<b>" + prefixMode + ": </b>" + modeTimes + " " + suffixTimes + " " + suffixMode
                // Mode -1 leaves the row hidden.
                if (modeValue != -1) {
                    (holder.itemView.findViewById<View>(R.id.mode) as TextView).visibility = View.VISIBLE
                    (holder.itemView.findViewById<View>(R.id.mode) as TextView).text = Html.fromHtml(mode)
                }
                // Only the first three points are shown here. Rows for points that are missing
                // stay hidden from the reset above.
                if (item.markers != null) {
                    try {
                        // The TypeToken subclass keeps the generic element type, which Gson needs
                        // to build PathWay objects instead of maps.
                        val type = object : TypeToken<List<PathWay>>() {}.type
                        // For input such as "null", Gson returns null. Using that result throws,
                        // and the catch below handles it.
                        val pathways = Gson().fromJson<List<PathWay>>(item.markers, type)
                        pathways.forEachIndexed { index, mPathway ->
                            when (index) {
                                0 -> {
                                    val waypoint = "<b>" + context.resources.getString(R.string.waypoint) + "1: </b> " + mPathway.name
                                    (holder.itemView.findViewById<View>(R.id.waypoint1) as TextView).visibility = View.VISIBLE
                                    (holder.itemView.findViewById<View>(R.id.waypoint1) as TextView).text = Html.fromHtml(waypoint)
                                }
                                1 -> {
                                    val waypoint = "<b>" + context.resources.getString(R.string.waypoint) + "2: </b> " + mPathway.name
                                    (holder.itemView.findViewById<View>(R.id.waypoint2) as TextView).visibility = View.VISIBLE
                                    (holder.itemView.findViewById<View>(R.id.waypoint2) as TextView).text = Html.fromHtml(waypoint)
                                }
                                2 -> {
                                    val waypoint = "<b>" + context.resources.getString(R.string.waypoint) + "3: </b> " + mPathway.name
                                    (holder.itemView.findViewById<View>(R.id.waypoint3) as TextView).visibility = View.VISIBLE
                                    (holder.itemView.findViewById<View>(R.id.waypoint3) as TextView).text = Html.fromHtml(waypoint)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A parse failure is only printed. Waypoint rows filled before the failure
                        // stay visible.
                        e.printStackTrace()
                    }
                }
            }
            // Teleport rows show up to five points. The first and second lines are always visible,
            // and the third to fifth are revealed only when a point exists for them.
            3 -> {
                holder.itemView.findViewById<View>(R.id.teleport_del).setOnClickListener {
                    mOnItemClickListener?.onItemDelClick(item)
                }
                holder.itemView.findViewById<View>(R.id.teleport_layout).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.mock_layout).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.route_layout).visibility = View.GONE
                // Resets views a recycled row may have filled for an earlier item.
                listOf(R.id.third, R.id.fourth, R.id.fifth).forEach { holder.itemView.findViewById<View>(it).visibility = View.GONE }
                listOf(R.id.first, R.id.second).forEach { (holder.itemView.findViewById<View>(it) as TextView).text = "" }
                if (item.markers != null) {
                    try {
                        val type = object : TypeToken<List<PathWay>>() {}.type
                        val pathways = Gson().fromJson<List<PathWay>>(item.markers, type)
                        // Points after the fifth are ignored.
                        pathways.forEachIndexed { index, mPathway ->
                            when (index) {
                                0 -> {
                                    val waypoint = "<b>" + context.resources.getString(R.string.first) + ": </b> " + mPathway.name
                                    (holder.itemView.findViewById<View>(R.id.first) as TextView).text = Html.fromHtml(waypoint)
                                }
                                1 -> {
                                    val waypoint = "<b>" + context.resources.getString(R.string.second) + ": </b> " + mPathway.name
                                    (holder.itemView.findViewById<View>(R.id.second) as TextView).text = Html.fromHtml(waypoint)
                                }
                                2 -> {
                                    val waypoint = "<b>" + context.resources.getString(R.string.third) + ": </b> " + mPathway.name
                                    (holder.itemView.findViewById<View>(R.id.third) as TextView).visibility = View.VISIBLE
                                    (holder.itemView.findViewById<View>(R.id.third) as TextView).text = Html.fromHtml(waypoint)
                                }
                                3 -> {
                                    val waypoint = "<b>" + context.resources.getString(R.string.fourth) + ": </b> " + mPathway.name
                                    (holder.itemView.findViewById<View>(R.id.fourth) as TextView).visibility = View.VISIBLE
                                    (holder.itemView.findViewById<View>(R.id.fourth) as TextView).text = Html.fromHtml(waypoint)
                                }
                                4 -> {
                                    val waypoint = "<b>" + context.resources.getString(R.string.fifth) + ": </b> " + mPathway.name
                                    (holder.itemView.findViewById<View>(R.id.fifth) as TextView).visibility = View.VISIBLE
                                    (holder.itemView.findViewById<View>(R.id.fifth) as TextView).text = Html.fromHtml(waypoint)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Unlike route rows, mode -1 has no special case here, so it reads as cycle.
                val mode = item.mode
                val frequency = item.frequency

                val prefixMode = context.resources.getString(R.string.mode)
                val suffixTimes = context.resources.getString(R.string.times)
                var suffixMode =
                    if (mode == 0) {
                        context.resources.getString(R.string.one_way_mode)
                    } else {
                        context.resources.getString(R.string.cycle_mode)
                    }
                // Like route rows, the date below requires a non-null numeric uid.
                val content = "<b>" + prefixMode + ": </b>" + frequency + " " + suffixTimes + " " + suffixMode
                (holder.itemView.findViewById<View>(R.id.teleport_mode) as TextView).text = Html.fromHtml(content)

                // A manual value of 0 reads as manual, and any other value reads as automatic.
                val rule = item.manual
                val ruleStr = if (rule == 0) {
                    context.resources.getString(R.string.manual)
                } else {
                    context.resources.getString(R.string.automatic)
                }
                (holder.itemView.findViewById<View>(R.id.rule) as TextView).text = Html.fromHtml("<b>" + context.resources.getString(R.string.rule) + ": </b> " + ruleStr)

                (holder.itemView.findViewById<View>(R.id.teleport_date) as TextView).text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.locationModel?.uid!!.toLong())
            }
        }

        // this@apply is the listener. The long-click handler returns the listener's Boolean, which
        // tells the view whether the press was consumed.
        mOnItemClickListener?.apply {
            with(holder.itemView) {
                setOnClickListener {
                    this@apply.onItemClick(item)
                }
                setOnLongClickListener {
                    this@apply.onItemLongClick(item)
                }
            }
        }
        // Runs after the branch above, so this icon replaces whatever image imageView14 had for
        // any naviType.
        if(type == 1){
            when (item.favorite) {

                TYPE_FAVORITE_SEL ->
                    holder.itemView.findViewById<ImageView>(R.id.imageView14)
                            .setImageResource(R.mipmap.icon_mock_favorite_sel_z)

                else ->
                    holder.itemView.findViewById<ImageView>(R.id.imageView14)
                            .setImageResource(R.mipmap.icon_mock_favorite_z)
            }
        }
    }

    /**
     * There is one layout for every row, and viewType plays no part. attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HistoryViewHolder {
        return HistoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_history_z, parent, false))
    }

    /**
     * Stores the listener without notifying the adapter.
     */
    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    /**
     * Stores the flag without notifying the adapter, so rows already on screen keep their old
     * unit.
     */
    fun setMile(b: Boolean) {
        useMile = b
    }

}
