/*
 * Replaces menu items and submenus of the extended types with wrapper objects, keeping the first
 * wrapper built for a source object in a cache and returning it on later calls while the cache
 * holds it. Objects of any other type pass through unchanged, so callers can send every item or
 * submenu through these methods.
 */
package menu.wrapper;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import collection.CacheMap;
import menu.extension.ExtendedMenuItem;
import menu.extension.ExtendedSubMenu;

public abstract class MenuWrapper {
    public final Context context;
    /**
     * Both caches stay null until the first extended object of their kind is wrapped, which
     * creates them.
     */
    public CacheMap<ExtendedMenuItem, MenuItem> menuItemCache;
    public CacheMap<ExtendedSubMenu, SubMenu> subMenuCache;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    /**
     * The cache is keyed by the extended item itself, so a repeat call with the same item looks up
     * the wrapper built earlier instead of building another.
     */
    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof ExtendedMenuItem) {
            if (menuItemCache == null) {
                menuItemCache = new CacheMap<>();
            }
            ExtendedMenuItem extendedItem = (ExtendedMenuItem) menuItem;
            MenuItem menuItemWrapper = menuItemCache.getOrDefault(menuItem, null);
            if (menuItemWrapper == null) {
                menuItemWrapper = new MenuItemWrapper(context, extendedItem);
                menuItemCache.put(extendedItem, menuItemWrapper);
            }
            return menuItemWrapper;
        }
        return menuItem;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof ExtendedSubMenu) {
            if (subMenuCache == null) {
                subMenuCache = new CacheMap<>();
            }
            ExtendedSubMenu extendedSubMenu = (ExtendedSubMenu) subMenu;
            SubMenu subMenuWrapper = subMenuCache.getOrDefault(extendedSubMenu, null);
            if (subMenuWrapper == null) {
                subMenuWrapper = new SubMenuWrapper(context, extendedSubMenu);
                subMenuCache.put(extendedSubMenu, subMenuWrapper);
            }
            return subMenuWrapper;
        }
        return subMenu;
    }
}
