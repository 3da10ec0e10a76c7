/*
 * Tests the MenuWrapper wrapping with proxy fakes of the menu interfaces. Extended items and
 * submenus must come back as wrappers, and a second call must give the same wrapper. Plain items
 * and submenus come back unchanged. Setters called on a wrapper must reach the faked item.
 */
package menu.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.view.SubMenu;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import menu.extension.ExtendedMenuItem;
import menu.extension.ExtendedSubMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuWrapperTest {
    /** A stand-in for what a caller hands in: answers from a map, and a setter stores its value. */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, Map<String, Object> answers) {
        // Getters answer from the map, and a setXxx call stores its first argument under getXxx so
        // the matching getter sees it. equals and hashCode go by identity, so each fake is a
        // distinct key. Any other method returns its map entry, or null when there is none.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("equals")) {
                return proxy == args[0];
            }
            if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            if (name.startsWith("set")) {
                answers.put("get" + name.substring(3), args[0]);
                return proxy;
            }
            return answers.get(name);
        });
    }

    @Test
    public void wrapsExtendedItemsAndSubmenusOnce() {
        Map<String, Object> itemState = new HashMap<>();
        itemState.put("getItemId", 7);
        itemState.put("getTitle", "Print");
        ExtendedMenuItem item = fake(ExtendedMenuItem.class, itemState);
        Map<String, Object> subState = new HashMap<>();
        subState.put("getItem", item);
        ExtendedSubMenu sub = fake(ExtendedSubMenu.class, subState);
        MenuWrapper wrapper = new SubMenuWrapper(RuntimeEnvironment.getApplication(), sub);

        MenuItem wrapped = wrapper.wrapMenuItem(item);
        assertTrue(wrapped instanceof MenuItemWrapper);
        assertEquals(7, wrapped.getItemId());
        assertEquals("Print", wrapped.getTitle());
        // setTitle must return the wrapper itself while the new title lands on the faked item.
        assertSame(wrapped, wrapped.setTitle("Export"));
        assertEquals("Export", item.getTitle());
        // A second wrap of the same item must give back the very same wrapper, not a new one.
        assertSame(wrapped, wrapper.wrapMenuItem(item));

        MenuItem plainItem = fake(MenuItem.class, new HashMap<>());
        SubMenu plainSub = fake(SubMenu.class, new HashMap<>());
        assertSame(plainItem, wrapper.wrapMenuItem(plainItem));
        assertSame(plainSub, wrapper.wrapSubMenu(plainSub));

        SubMenu wrappedSub = wrapper.wrapSubMenu(sub);
        assertTrue(wrappedSub instanceof SubMenuWrapper);
        assertSame(wrappedSub, wrapper.wrapSubMenu(sub));
        // The submenu wrapper's getItem wraps the same fake item, so it reports the title set
        // through the first wrapper.
        MenuItem child = wrappedSub.getItem();
        assertTrue(child instanceof MenuItemWrapper);
        assertEquals("Export", child.getTitle());

        // Only from this point does the item report a submenu, so getSubMenu must wrap the
        // extended submenu it now gets.
        itemState.put("getSubMenu", sub);
        assertTrue(child.getSubMenu() instanceof SubMenuWrapper);
    }
}
