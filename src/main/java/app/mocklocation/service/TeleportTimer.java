package app.mocklocation.service;

import android.os.CountDownTimer;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import fakegps.fakelocation.gpsfaker.server.TeleportService;

public final class TeleportTimer extends CountDownTimer {

    @Override
    public void onFinish() {
        Log.e("TAG", "FINISH");
        TeleportService.Companion.next();
    }

    // Publishes the remaining seconds and adds one tick (one second) to the elapsed seconds.
    @Override
    public void onTick(long millisUntilFinished) {
        ServiceController companion = TeleportService.Companion;
        // Integer division truncates, so 4999 ms remaining publishes 4 seconds.
        TeleportService.remaining.postValue((int)millisUntilFinished / 1000);
        MutableLiveData lapsed = TeleportService.lapsed;
        Integer value = (Integer)TeleportService.lapsed.getValue();
        byte defaultValue = 0;
        // An unset elapsed value counts as 0, so the first tick posts 1.
        int current = value != null ? value : defaultValue;
        lapsed.postValue(current + 1);
    }

    public TeleportTimer(long millisInFuture) {
        // The one-second interval matches the one second added per tick.
        super(millisInFuture, 1000L);
    }
}
