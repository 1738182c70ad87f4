package fakegps.fakelocation.gpsfaker.ui

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerPageBinding
import app.fenvalin.AdManager
import app.history.HistoryAdapter
import app.log.loadList
import app.permission.UnitPreference
import app.status.BaseActivity
import com.vt.lib.fenvalin.FenvaLinManager
import fakegps.fakelocation.gpsfaker.ad.AdPlaceType
import fakegps.fakelocation.mocklocation.gpsfaker.R

/**
 * The history of faked places, routes and teleports (user_data LOCATION_LIST_KEY), or with the
 * extra "type" 1 the favorites (LOCATION_FAV_LIST_KEY). A tap replays an entry, the row's icon
 * deletes it from the history or toggles it as a favorite (HistoryItemClickListener). Speeds show
 * in km/h or mph as UnitPreference says.
 */
class HistoryActivity : BaseActivity() {

    /** This screen's binding (a RecyclerPageBinding); null once the screen is destroyed. */
    var binding: ViewDataBinding? = null

    /** True for the favorites list. */
    var isFavorite = false

    lateinit var adapter: HistoryAdapter

    override fun getLayout(): Int = R.layout.activity_history_z

    override fun initView() {
        binding = dataBinding
        val page = dataBinding as RecyclerPageBinding
        val type = intent.getIntExtra("type", 0)
        isFavorite = type == 1
        page.textView9.setText(if (isFavorite) R.string.my_favorites else R.string.history)
        page.imageView12.setOnClickListener { finish() }
        adapter = HistoryAdapter(type, this)
        adapter.setOnItemClickListener(HistoryItemClickListener(this))
        adapter.setMile(UnitPreference.getInstance().isUserMile)
        page.recycler.layoutManager = LinearLayoutManager(this)
        page.recycler.adapter = adapter
        page.smartRefreshLayout.setOnRefreshListener { layout ->
            getHistoryData()
            layout.finishRefresh()
        }
    }

    override fun initData() {
        if (!getSharedPreferences("VIP", Context.MODE_PRIVATE).getBoolean("vip", false)) {
            if (AdManager.canShowHistoryNativeAd()) {
                FenvaLinManager.getInstance().loadNativeAdWithCallback(
                    AdPlaceType.HISTORY_MAIN.type,
                    (dataBinding as RecyclerPageBinding).adLayout,
                    ActivityAdCallback(this, 0),
                )
            } else {
                (dataBinding as RecyclerPageBinding).adLayout.visibility = View.GONE
            }
        }
    }

    override fun initViewModel() {
    }

    override fun initObserver() {
    }

    /** Reloads on every return, since replaying or faking elsewhere changes the stored lists. */
    override fun onResume() {
        super.onResume()
        getHistoryData()
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    /** Reads the stored list again and shows it, or the empty view when there is none. */
    fun getHistoryData() {
        val list = loadList(this, if (isFavorite) "LOCATION_FAV_LIST_KEY" else "LOCATION_LIST_KEY")
        adapter.submitList(list?.toList() ?: emptyList())
        val page = binding as RecyclerPageBinding? ?: return
        val empty = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        page.imageView13.visibility = empty
        page.textView10.visibility = empty
    }
}
