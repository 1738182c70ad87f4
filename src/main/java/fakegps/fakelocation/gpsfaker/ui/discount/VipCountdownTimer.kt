/*
 * Keeps one shared countdown whose value is published through the time LiveData, seeded at 1000
 * until start is called. start stores a value, posts it, clears pending main-thread callbacks and
 * enters loop; loop either stops everything when the vip preference flag is set or schedules a
 * CountdownTickRunnable after 500 ms, which reaches back through the companion accessors.
 */
package fakegps.fakelocation.gpsfaker.ui.discount

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData

class VipCountdownTimer private constructor() {

    private val handler = Handler(Looper.getMainLooper())

    @JvmField
    var time = MutableLiveData<Long>()

    private var start: Long = 0L

    init {
        time.value = 1000L
    }

    private fun loop(context: Context) {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences("VIP", 0)
        if (sharedPreferences.getBoolean("vip", false)) {
            // With the vip flag set, every pending tick is dropped and the value forced to 0, e.g.
            // start(ctx, 60000) posts 60000 and then 0.
            handler.removeCallbacksAndMessages(null)
            start = 0L
            time.postValue(0L)
        } else {
            handler.postDelayed(CountdownTickRunnable(this, context), 500L)
        }
    }

    fun start(context: Context, l: Long) {
        start = l
        time.postValue(start)
        // Clearing first keeps an earlier tick chain from running beside the new one.
        handler.removeCallbacksAndMessages(null)
        loop(context)
    }

    companion object {

        private val instance = VipCountdownTimer()

        fun get(): VipCountdownTimer = instance

        // Reached from CountdownTickRunnable, which runs one tick.
        @JvmStatic
        fun getStart(timer: VipCountdownTimer): Long = timer.start

        @JvmStatic
        fun setStart(timer: VipCountdownTimer, start: Long) {
            timer.start = start
        }

        @JvmStatic
        fun runLoop(timer: VipCountdownTimer, context: Context) {
            timer.loop(context)
        }
    }
}
