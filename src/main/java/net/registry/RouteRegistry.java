package net.registry;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.settings.Constants;

/**
 * The routes known for each host, loaded from the saved route cache. The cache is a text file,
 * one route a line, its fields separated by tabs: host, address, label, expiry, timestamp,
 * payload. An empty field is null.
 */
public final class RouteRegistry {
    public static final RouteRegistry instance = new RouteRegistry();

    public Map<String, List<RouteInfo>> routes = new HashMap<>();

    /** Loads the route cache; a missing file leaves the routes as they are. */
    public synchronized void populate() {
        List<String> lines;
        try {
            lines = Files.readAllLines(Paths.get(Constants.instance.routeCachePath), StandardCharsets.UTF_8);
        } catch (NoSuchFileException e) {
            return;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the route cache", e);
        }
        Map<String, List<RouteInfo>> loaded = new HashMap<>();
        for (String line : lines) {
            if (line.isEmpty()) {
                continue;
            }
            String[] f = line.split("\t", -1);
            CachedRoute route = new CachedRoute(text(f[1]), text(f[2]), number(f[3]), number(f[4]), text(f[5]));
            loaded.computeIfAbsent(f[0], host -> new ArrayList<>()).add(route);
        }
        routes = loaded;
    }

    private static String text(String field) {
        return field.isEmpty() ? null : field;
    }

    private static Long number(String field) {
        return field.isEmpty() ? null : Long.valueOf(field);
    }
}
