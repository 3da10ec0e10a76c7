package collection;

import java.util.HashMap;

/** The map that wrappers are cached in. */
public class CacheMap<K, V> extends HashMap<K, V> {
}
