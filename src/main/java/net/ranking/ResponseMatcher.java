package net.ranking;

import net.core.Route;

public final class ResponseMatcher {
    /**
     * True whenever there is no best yet, even for a null candidate; false for a null candidate
     * against a real best. Otherwise the route that stays valid longer wins.
     */
    public static boolean isBetter(Route candidate, Route best) {
        if (best == null) {
            return true;
        }
        if (candidate == null || candidate.expiry == null) {
            return false;
        }
        return best.expiry == null || candidate.expiry > best.expiry;
    }
}
