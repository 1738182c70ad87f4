/*
 * Holds typed references to a drawer layout and to the bindings of two included layouts, a
 * navigation panel and a menu page, so callers reach them without view lookups; a concrete
 * subclass supplies them from the inflated tree.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class DrawerMainBinding extends ViewDataBinding {

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationPanelBinding mainLayout;

  @NonNull
  public final MenuPageBinding menuLayout;

  public DrawerMainBinding(Object _bindingComponent, View _root,
      DrawerLayout drawerLayout, NavigationPanelBinding mainLayout, MenuPageBinding menuLayout) {
    super(_bindingComponent, _root, 2);
    this.drawerLayout = drawerLayout;
    this.mainLayout = mainLayout;
    this.menuLayout = menuLayout;
  }
}
