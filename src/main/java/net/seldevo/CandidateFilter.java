package net.seldevo;

import net.core.Route;
import net.ranking.ResponseMatcher;
import net.calnovan.HexEncoder;

/**
 * Accepts a candidate route for a host unless it is disallowed by the
 * planner's settings or already marked as failed.
 */
public final class CandidateFilter implements RoutePlanner.HostRoutes.RouteFilter {
    public final RoutePlanner planner;

    public CandidateFilter(RoutePlanner planner) {
        this.planner = planner;
    }

    @Override
    public boolean accept(String host, Route bestRoute, Route candidate) {
        String routeHost = (candidate == null) ? null : candidate.routedHost;
        // When fallback is disabled, a candidate whose routed host HexEncoder.isEmpty reports as
        // empty is rejected; a null candidate reaches this check as a null routed host.
        if (!planner.fallbackEnabled && HexEncoder.isEmpty(routeHost)) {
            return false;
        }

        // Built with the same key format the planner uses when recording a failure, so a failure
        // recorded there is found here.
        String routeID = FailureTracker.failureKey(host, routeHost);

        // Check whether route is already marked as failed or not
        if (FailureTracker.isFailed(
                routeID,
                new FailureCache[]{planner.failures, FailureTracker.primaryFailures, FailureTracker.secondaryFailures}
        )) {
            return false;
        }

        return ResponseMatcher.isBetter(candidate, bestRoute);
    }
}
