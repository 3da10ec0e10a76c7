package net.core;

/** A request to plan a route for. */
public final class Request {
    /** Take the fallback hosts instead of the primary ones. */
    public boolean useFallback;
}
