package net.settings;

/** Settings of the route planner. */
public final class Constants {
    public static final Constants instance = new Constants();

    /** How long a failed route is skipped, in seconds. */
    public int failureTimeout = 600;
    /** How long a route that gave an error is skipped, in seconds. */
    public int errorTimeout = 300;
    /** The saved route cache that RouteRegistry.populate reads. */
    public String routeCachePath = "route-cache.txt";
}
