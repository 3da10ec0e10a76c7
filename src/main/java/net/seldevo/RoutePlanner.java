/*
 * Chooses a route for a request from the primary or fallback host list, each host backed by a
 * HostRoutes that loads cached addresses from RouteRegistry on demand and groups them into
 * RouteBuckets. setConfig must run before selectRoute or isValid, since it stores the host lists
 * and builds one HostRoutes per host. selectRoute first records the previously failed route in the
 * failure caches, then asks each host for a candidate through a CandidateFilter that reads those
 * same caches. If nothing is found and no failure was recorded, it takes a random host; otherwise
 * it marks the planner exhausted.
 */
package net.seldevo;

import net.config.Config;
import net.core.PlannerContract;
import net.core.Request;
import net.core.Route;
import net.options.Options;
import net.ranking.ResponseMatcher;
import net.registry.CachedRoute;
import net.registry.RouteInfo;
import net.registry.RouteRegistry;
import net.settings.Constants;
import net.calnovan.HexEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Route planner that maps request hosts to routes.
 */
public final class RoutePlanner implements PlannerContract {
    /**
     * Holds a list of routes for a host.
     */
    public static final class HostRoutes {
        /**
         * One bucket per normalized address; loadRoutes returns early once this is non-empty and
         * only replaces it when fresh cached routes exist.
         */
        public ArrayList<RouteBucket> groups;
        public final String host;

        public HostRoutes(String host) {
            this.host = host;
            this.groups = new ArrayList<>();
        }

        /**
         * Freshness is judged from the first cached entry alone: without a timestamp or payload,
         * or past the window, the whole list is dropped and groups stays unchanged. For example, a
         * timestamp of 1000 seconds is fresh at 1500 (1500 < 1600) and stale at 1600.
         */
        public void loadRoutes() {
            if (this.groups != null && this.groups.size() > 0) {
                return;
            }
            RouteRegistry.instance.populate();
            List<RouteInfo> cachedRoutes = RouteRegistry.instance.routes.get(this.host);
            if (cachedRoutes != null && cachedRoutes.size() > 0) {
                boolean isFresh = false;
                CachedRoute cachedRoute = (CachedRoute) cachedRoutes.get(0);
                if (cachedRoute.timestamp != null) {
                    String payload = cachedRoute.payload;
                    if (payload != null && payload.length() != 0) {
                        // Cached routes stay usable for ten minutes
                        if (HexEncoder.currentTimeMillis() / 1000L < cachedRoute.timestamp + 600) {
                            isFresh = true;
                        }
                    }
                }
                if (!isFresh) {
                    cachedRoutes = null;
                }
            } else {
                cachedRoutes = null;
            }
            if (cachedRoutes != null && cachedRoutes.size() != 0) {
                HashMap<String, ArrayList<RouteInfo>> routesByAddress = new HashMap<>();
                for (RouteInfo routeInfo : cachedRoutes) {
                    String address = routeInfo.getAddress();
                    if (address != null) {
                        // Addresses that normalize to the same key share one bucket; entries with
                        // a null address or a null key are skipped.
                        String groupKey = HexEncoder.normalize(address, this.host);
                        if (groupKey != null) {
                            ArrayList<RouteInfo> group = routesByAddress.get(groupKey);
                            if (group == null) {
                                group = new ArrayList<>();
                            }
                            group.add(routeInfo);
                            routesByAddress.put(groupKey, group);
                        }
                    }
                }
                // Bucket order follows HashMap key iteration, not the order of the cached list.
                ArrayList<RouteBucket> buckets = new ArrayList<>();
                for (String groupKey : routesByAddress.keySet()) {
                    buckets.add(new RouteBucket(routesByAddress.get(groupKey)));
                }
                this.groups = buckets;
            }
        }

        /**
         * Returns null for an empty host. With no buckets it asks the filter about a null
         * candidate and returns a direct route to the host if accepted; otherwise it builds one
         * candidate per bucket and keeps the last one the filter accepts against the current best.
         */
        public Route nextCandidate(RouteFilter routeFilter) {
            Route route = null;
            if (this.host == null || this.host.length() == 0) {
                return null;
            }
            // Loading is synchronized on this HostRoutes so two threads do not run loadRoutes for
            // the same host together.
            synchronized (this) {
                if (this.groups == null || this.groups.size() == 0) {
                    loadRoutes();
                }
            }
            if (this.groups == null || this.groups.size() <= 0) {
                if (routeFilter.accept(this.host, null, null)) {
                    route = new Route(this.host, this.host, null, null, null);
                }
                return route;
            }
            Route bestRoute = null;
            for (RouteBucket routeBucket : this.groups) {
                RouteInfo routeInfo = routeBucket.pickRoute();
                Route candidate = new Route(this.host, this.host, routeInfo.getAddress(), routeInfo.getLabel(), routeInfo.getExpiry());
                if (routeFilter.accept(this.host, bestRoute, candidate)) {
                    bestRoute = candidate;
                }
            }
            return bestRoute;
        }

        public interface RouteFilter {
            public boolean accept(String host, Route bestRoute, Route candidate);
        }
    }

    public static final class RouteBucket {
        public final ArrayList<RouteInfo> routes;
        /**
         * -1 means no route chosen yet; pickRoute draws a random index once and then returns the
         * same route while the index stays in range. With 3 routes and Math.random() 0.7, the
         * index is (int) 2.1 = 2.
         */
        public int selectedIndex = -1;

        public RouteBucket(ArrayList<RouteInfo> arrayList) {
            this.routes = arrayList;
        }

        public RouteInfo pickRoute() {
            if (this.routes != null && this.routes.size() != 0) {
                if (this.selectedIndex < 0 || this.selectedIndex > this.routes.size() - 1) {
                    this.selectedIndex = (int) (Math.random() * this.routes.size());
                }
                RouteInfo routeInfo = this.routes.get(this.selectedIndex);
                return routeInfo;
            }
            return null;
        }
    }

    public ArrayList<String> fallbackHosts;
    public HashMap<String, HostRoutes> fallbackRoutes;
    public boolean fallbackEnabled;
    /**
     * Set whenever selectRoute records a failure; once true it disables the random last-resort
     * pick, and setConfig does not reset it.
     */
    public boolean hadFailure;
    public Config config;
    /**
     * Set when selectRoute finds no route; selectRoute then returns null at once until setConfig
     * clears it.
     */
    public boolean exhausted;
    public ArrayList<String> primaryHosts;
    public HashMap<String, HostRoutes> primaryRoutes;
    /**
     * Failure cache owned by this planner, unlike the static caches in FailureTracker that every
     * planner shares.
     */
    public FailureCache failures = new FailureCache();

    /**
     * Returns null without doing anything once exhausted or for a null request.
     */
    @Override
    public Route selectRoute(Request request, Options requestOptions, Route failedRoute) {
        if (this.exhausted || request == null) {
            return null;
        }
        // A failure is recorded only when options are given and the failed route has a non-null
        // origin.
        if (requestOptions != null && failedRoute != null && failedRoute.origin != null) {
            String failureKey = FailureTracker.failureKey(failedRoute.host, failedRoute.routedHost);
            // Marking is skipped when the code is above 99 or equals -2 and the options are not an
            // error: code 200 without error skips, code 50 marks. Direct routes go to the shared
            // primary cache for one day.
            if (failedRoute.isDirect()) {
                if (!((requestOptions.code > 99 || requestOptions.code == -2) && !requestOptions.isError())) {
                    this.hadFailure = true;
                    // one day, in seconds
                    FailureTracker.primaryFailures.markFailed(
                            failureKey,
                            86400
                    );
                }
            } else {
                // Non-direct routes go to this planner's cache with the configured timeout; an
                // error also fails the test above, so an error response is marked both here and in
                // the shared secondary cache below.
                if (!((requestOptions.code > 99 || requestOptions.code == -2) && !requestOptions.isError())) {
                    this.hadFailure = true;
                    HexEncoder.trace(failedRoute.host);
                    HexEncoder.trace(failedRoute.routedHost);
                    this.failures.markFailed(
                            failureKey,
                            Constants.instance.failureTimeout
                    );
                }

                if (requestOptions.isError()) {
                    this.hadFailure = true;
                    HexEncoder.trace(failedRoute.host);
                    HexEncoder.trace(failedRoute.routedHost);
                    FailureTracker.secondaryFailures.markFailed(
                            failureKey,
                            Constants.instance.errorTimeout
                    );
                }
            }
        }
        // useFallback picks both the host list and its HostRoutes map; setConfig builds each map
        // from the matching list, so lookups by host name line up.
        ArrayList<String> selectedHosts = request.useFallback ? this.fallbackHosts : this.primaryHosts;
        HashMap<String, HostRoutes> selectedRoutes = request.useFallback ? this.fallbackRoutes : this.primaryRoutes;
        Route route = null;
        CandidateFilter filter = new CandidateFilter(this);
        // Hosts are tried in configured order and the loop stops at the first host that yields any
        // route, so later hosts are asked only when earlier ones return null.
        for (String hostString : selectedHosts) {
            HostRoutes entry = selectedRoutes.get(hostString);
            if (entry == null) {
                continue;
            }
            Route candidate = entry.nextCandidate(filter);
            if (ResponseMatcher.isBetter(candidate, route)) {
                route = candidate;
            }
            if (route != null) {
                break;
            }
        }
        // Last resort, only when nothing was found and this planner recorded no failure: a random
        // host, and a random bucket's route if it has buckets, is taken without consulting the
        // filter.
        if (route == null && !this.hadFailure && selectedHosts.size() > 0) {
            // With 4 hosts and Math.random() 0.6, the index is (int) 2.4 = 2.
            int randomIndex = (int) (Math.random() * selectedHosts.size());
            HostRoutes entry = selectedRoutes.get(selectedHosts.get(randomIndex));
            if (entry != null) {
                if (entry.host != null && entry.host.length() != 0) {
                    if (entry.groups != null && entry.groups.size() > 0) {
                        int index = (int) (Math.random() * entry.groups.size());
                        RouteInfo pickedRoute = entry.groups.get(index).pickRoute();
                        route = new Route(
                                entry.host,
                                entry.host,
                                pickedRoute.getAddress(),
                                pickedRoute.getLabel(),
                                pickedRoute.getExpiry()
                        );
                    } else {
                        route = new Route(entry.host, entry.host, null, null, null);
                    }
                }
            }
            // A randomly picked route gets a fresh chance
            if (route != null && route.origin != null) {
                // Only this planner's cache entry is removed; the shared primary and secondary
                // caches keep theirs.
                String pickedKey = FailureTracker.failureKey(route.host, route.routedHost);
                if (pickedKey != null && pickedKey.length() != 0) {
                    this.failures.entries.remove(pickedKey);
                }
            }
        }
        // Marking exhausted makes isValid false and makes later calls return null immediately.
        if (route == null) {
            this.exhausted = true;
            return null;
        }
        // Every returned route gets this protocol value, whichever path produced it.
        route.protocol = "http_version_2";
        HexEncoder.trace(route.host);
        HexEncoder.trace(route.routedHost);
        return route;
    }

    /**
     * Duplicate host names map to a single HostRoutes, the later replacing the earlier, while the
     * host list itself keeps the duplicates.
     */
    public HashMap<String, HostRoutes> buildRouteMap(List<String> hosts) {
        HashMap<String, HostRoutes> result = new HashMap<>();
        for (int i = 0; i < hosts.size(); i++) {
            String str = hosts.get(i);
            HostRoutes routes = new HostRoutes(str);
            result.put(str, routes);
        }
        return result;
    }

    /**
     * Compares only the limit: equal when both configs are null, both limits are null, or the
     * limits are equal by equals; a null config on just one side gives false.
     */
    @Override
    public boolean isSameConfig(PlannerContract other) {
        if (other == null) {
            return false;
        }
        boolean bothConfigNull = other.getConfig() == null && this.config == null;
        boolean neitherLimitNull = other.getConfig() != null && this.config != null;
        boolean bothLimitNull = neitherLimitNull && other.getConfig().limit == null && this.config.limit == null;
        boolean sameLimitObject = neitherLimitNull && other.getConfig().limit != null && this.config.limit != null && other.getConfig().limit.equals(this.config.limit);
        return bothConfigNull || bothLimitNull || sameLimitObject;
    }

    /**
     * A null config is ignored and keeps the previous state. Otherwise both host lists are copied
     * into new lists and the route maps are rebuilt with empty HostRoutes, so cached routes load
     * again on demand; exhausted is cleared but hadFailure is not.
     */
    public void setConfig(Config config) {
        if (config == null) {
            return;
        }
        this.config = config;
        this.exhausted = false;
        this.fallbackEnabled = config.fallbackEnabled;
        ArrayList<String> arrayList = new ArrayList<>();
        if (config.primaryHosts != null) {
            arrayList.addAll(config.primaryHosts);
        }
        this.primaryHosts = arrayList;
        this.primaryRoutes = buildRouteMap(this.primaryHosts);
        ArrayList<String> arrayList2 = new ArrayList<>();
        if (config.fallbackHosts != null) {
            arrayList2.addAll(config.fallbackHosts);
        }
        this.fallbackHosts = arrayList2;
        this.fallbackRoutes = buildRouteMap(this.fallbackHosts);
        HexEncoder.trace(this.primaryHosts);
        HexEncoder.trace(this.fallbackHosts);
    }

    @Override
    public Config getConfig() {
        return this.config;
    }

    /**
     * Reads both host lists, so setConfig must have run with a non-null config first.
     */
    @Override
    public boolean isValid() {
        return !this.exhausted && (this.primaryHosts.size() > 0 || this.fallbackHosts.size() > 0);
    }
}
