/*
 * Lets a caller use an ExtendedMenuItem where a plain MenuItem is expected by passing each call
 * straight to the held item. Setters that return a MenuItem hand back this wrapper, not what the
 * item returns, so chained calls stay on the wrapper. getSubMenu is the only call whose result is
 * changed: the item's submenu goes through wrapSubMenu, inherited from the MenuWrapper base. That
 * base gets the context given to the constructor.
 */
package menu.wrapper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import menu.extension.ExtendedMenuItem;

/** A MenuItem over an extended item; its submenu comes back wrapped too. */
public final class MenuItemWrapper extends MenuWrapper implements MenuItem {
    /**
     * The item that each call here goes to; it is final, so a wrapper stays bound to one item for
     * its whole life.
     */
    public final ExtendedMenuItem menuItem;

    /**
     * The context is handed to the MenuWrapper base; the item is stored as given, with no null
     * check.
     */
    public MenuItemWrapper(Context context, ExtendedMenuItem menuItem) {
        super(context);
        this.menuItem = menuItem;
    }

    @Override
    public SubMenu getSubMenu() {
        // The submenu is wrapped on each call rather than stored, so a submenu the item gains
        // later is still wrapped; MenuWrapperTest expects an ExtendedSubMenu to come back as a
        // SubMenuWrapper here.
        return wrapSubMenu(menuItem.getSubMenu());
    }

    @Override
    public int getItemId() {
        // Getters read the item's current value each time; the wrapper keeps no copy, so a change
        // made directly on the item shows through.
        return menuItem.getItemId();
    }

    @Override
    public int getGroupId() {
        return menuItem.getGroupId();
    }

    @Override
    public int getOrder() {
        return menuItem.getOrder();
    }

    @Override
    public MenuItem setTitle(CharSequence title) {
        menuItem.setTitle(title);
        // The item's own return value is dropped and this wrapper is returned, so a chain such as
        // setTitle(...).getSubMenu() still yields a wrapped submenu.
        return this;
    }

    @Override
    public MenuItem setTitle(int title) {
        menuItem.setTitle(title);
        return this;
    }

    @Override
    public CharSequence getTitle() {
        return menuItem.getTitle();
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        menuItem.setTitleCondensed(title);
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        return menuItem.getTitleCondensed();
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        menuItem.setIcon(icon);
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        menuItem.setIcon(iconRes);
        return this;
    }

    @Override
    public Drawable getIcon() {
        return menuItem.getIcon();
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        menuItem.setIntent(intent);
        return this;
    }

    @Override
    public Intent getIntent() {
        return menuItem.getIntent();
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        menuItem.setShortcut(numericChar, alphaChar);
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        menuItem.setNumericShortcut(numericChar);
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return menuItem.getNumericShortcut();
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        menuItem.setAlphabeticShortcut(alphaChar);
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return menuItem.getAlphabeticShortcut();
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        menuItem.setCheckable(checkable);
        return this;
    }

    @Override
    public boolean isCheckable() {
        return menuItem.isCheckable();
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        menuItem.setChecked(checked);
        return this;
    }

    @Override
    public boolean isChecked() {
        return menuItem.isChecked();
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        menuItem.setVisible(visible);
        return this;
    }

    @Override
    public boolean isVisible() {
        return menuItem.isVisible();
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        menuItem.setEnabled(enabled);
        return this;
    }

    @Override
    public boolean isEnabled() {
        return menuItem.isEnabled();
    }

    @Override
    public boolean hasSubMenu() {
        // Answered by the item itself, so it agrees with whether getSubMenu has a submenu to wrap.
        return menuItem.hasSubMenu();
    }

    @Override
    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        // The listener is registered on the item unchanged; this wrapper does not sit between the
        // item and the listener.
        menuItem.setOnMenuItemClickListener(listener);
        return this;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return menuItem.getMenuInfo();
    }

    /**
     * This is the one setter that returns nothing, since MenuItem declares it void;
     * setShowAsActionFlags below takes the same value and returns this wrapper.
     */
    @Override
    public void setShowAsAction(int actionEnum) {
        menuItem.setShowAsAction(actionEnum);
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        menuItem.setShowAsActionFlags(actionEnum);
        return this;
    }

    @Override
    public MenuItem setActionView(View view) {
        // The action view is set on the item and getActionView reads it back from there, so the
        // view set here is the one returned.
        menuItem.setActionView(view);
        return this;
    }

    @Override
    public MenuItem setActionView(int resId) {
        menuItem.setActionView(resId);
        return this;
    }

    @Override
    public View getActionView() {
        return menuItem.getActionView();
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        menuItem.setActionProvider(actionProvider);
        return this;
    }

    @Override
    public ActionProvider getActionProvider() {
        return menuItem.getActionProvider();
    }

    @Override
    public boolean expandActionView() {
        // Expand, collapse and the expanded state are all answered by the item, so they keep
        // matching whatever the item does with its own listener.
        return menuItem.expandActionView();
    }

    @Override
    public boolean collapseActionView() {
        return menuItem.collapseActionView();
    }

    @Override
    public boolean isActionViewExpanded() {
        return menuItem.isActionViewExpanded();
    }

    @Override
    public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
        menuItem.setOnActionExpandListener(listener);
        return this;
    }
}
