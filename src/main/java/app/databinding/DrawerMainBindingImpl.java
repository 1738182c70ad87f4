/*
 * Builds the drawer screen's binding from an inflated root: the root and its two included layouts
 * are mapped into an array, handed to the parent constructor, and the nested bindings are then
 * kept in step with this one. Invalidation, pending-binding checks, lifecycle owner and execution
 * each act on this binding first and then pass to the panel and menu bindings, so a caller only
 * needs to drive the outer binding. The outer binding binds no data itself; its own dirty flag
 * only marks that a pass is due.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

public final class DrawerMainBindingImpl extends DrawerMainBinding {

    /**
     * Describes the layouts included under view slot 0: their names and layout resources go to
     * slots 1 and 2 of the bindings array, which the private constructor casts to the panel and
     * menu bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.layouts[0] = new String[] {"layout_main_z", "layout_main_drawer"};
        sIncludes.indexes[0] = new int[] {1, 2};
        sIncludes.layoutIds[0] = new int[] {R.layout.layout_main_z,
                R.layout.layout_main_drawer};
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces it with 0x4 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public DrawerMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 and the two included bindings at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
    }
    private DrawerMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (app.databinding.NavigationPanelBinding) bindings[1]
            , (app.databinding.MenuPageBinding) bindings[2]
            );
        this.drawerLayout.setTag(null);
        // Registering both nested bindings as contained ties them to this binding, so their
        // rebinds run as part of this binding's pass.
        setContainedBinding(this.mainLayout);
        setContainedBinding(this.menuLayout);
        // Tagging the root with this binding lets a later lookup on the same view return this
        // instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit this binding uses; each nested binding is invalidated too
                // before one rebind is scheduled.
                mDirtyFlags = 0x4L;
        }
        mainLayout.invalidateAll();
        menuLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding's flag is set or if either nested binding has work; the
            // checks stop at the first true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mainLayout.hasPendingBindings()) {
            return true;
        }
        if (menuLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mainLayout.setLifecycleOwner(lifecycleOwner);
        menuLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the flag under the lock, then runs each nested binding's pending work; no
            // outer view is written.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mainLayout);
        executeBindingsOn(menuLayout);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change needs a rebind.
        return false;
    }
}
