package menu.extension;

import android.view.SubMenu;

/** The extended kind of submenu that a caller hands in to be wrapped. */
public interface ExtendedSubMenu extends SubMenu {
}
