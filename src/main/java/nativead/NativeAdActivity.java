package nativead;

import android.os.Bundle;

import androidx.annotation.Nullable;

import base.BaseAdActivity;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

import ui.CloseClickListener;

/**
 * Full-screen page opened when a Specific reward entry of type admob_inter_native is shown. The
 * "type" extra names the layout style; BIG is the big one. The page ends through its close control.
 */
public class NativeAdActivity extends BaseAdActivity {
    public static final int BIG = 4;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_ad);
        findViewById(R.id.native_ad_close).setOnClickListener(new CloseClickListener(this));
    }
}
