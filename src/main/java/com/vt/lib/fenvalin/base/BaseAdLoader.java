/*
 * Plain holder for settings shared by native ad loaders: a result callback, a LinearLayout
 * container, placement and type strings, and a height. Values stay at Java defaults (null
 * references, height 0) until their setters run. The accessors are final, so subclasses read and
 * write these fields only through them.
 */
package com.vt.lib.fenvalin.base;

import android.widget.LinearLayout;

import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.entity.AdData;

import java.io.Serializable;

public abstract class BaseAdLoader extends AdData implements Serializable {
    private FenvaLinManager.NativeAdCallback callback;
    private LinearLayout layout;
    private String placement;
    private String type;
    private int height;

    public final FenvaLinManager.NativeAdCallback getCallback() {
        return this.callback;
    }

    public final int getHeight() {
        return this.height;
    }

    public final LinearLayout getLayout() {
        return this.layout;
    }

    public final String getPlacement() {
        return this.placement;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCallback(FenvaLinManager.NativeAdCallback callback) {
        this.callback = callback;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setLayout(LinearLayout layout) {
        this.layout = layout;
    }

    public final void setPlacement(String placement) {
        this.placement = placement;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
