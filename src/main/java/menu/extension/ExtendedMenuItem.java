package menu.extension;

import android.view.MenuItem;

/** The extended kind of menu item that a caller hands in to be wrapped. */
public interface ExtendedMenuItem extends MenuItem {
}
