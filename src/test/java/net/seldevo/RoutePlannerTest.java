/*
 * Tests RoutePlanner against a route cache file that is written before each test. It covers
 * picking a routed or direct route and switching to fallback hosts. It also covers skipping a
 * route after a failed outcome, recording errors in both the planner's failure cache and the
 * shared one, and comparing configs. The remaining tests check FailureTracker expiry,
 * CandidateFilter, and ConstantProvider handing out one Client.
 */
package net.seldevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.calnovan.ConstantProvider;
import net.client.Chain;
import net.client.Client;
import net.config.Config;
import net.core.Request;
import net.core.Route;
import net.options.Options;
import net.settings.Constants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RoutePlannerTest {
    /**
     * Each test gets its own folder, which is deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit makes a new test instance for each test method, so setting useFallback in one test
     * does not carry over to another.
     */
    private final Request request = new Request();

    @Before
    public void writeRouteCache() throws Exception {
        // The time is in seconds, matching the timestamps that CachedRoute holds.
        long now = System.currentTimeMillis() / 1000;
        // The fields are host, address, label, expiry, timestamp and payload, separated by tabs as
        // RouteRegistry reads them. api.example has two routes and err.example has one.
        // old.example's route was saved 601 seconds before now, and plansARoute expects the
        // planner to go direct for it.
        List<String> lines = Arrays.asList(
                "api.example\tedge1.example:443\tfirst\t100\t" + now + "\tok",
                "api.example\tedge2.example:443\tsecond\t100\t" + now + "\tok",
                "old.example\tedge3.example:443\tstale\t100\t" + (now - 601) + "\tok",
                "err.example\tedge4.example:443\tonly\t100\t" + now + "\tok");
        File cache = folder.newFile("routes.txt");
        Files.write(cache.toPath(), lines);
        // Points the shared Constants singleton at this file; every test sets it again here, since
        // the field is static state.
        Constants.instance.routeCachePath = cache.getPath();
    }

    private static Config config(boolean fallbackEnabled, List<String> primary, List<String> fallback) {
        Config config = new Config();
        config.fallbackEnabled = fallbackEnabled;
        config.primaryHosts = primary;
        config.fallbackHosts = fallback;
        return config;
    }

    private static RoutePlanner planner(Config config) {
        RoutePlanner planner = new RoutePlanner();
        planner.setConfig(config);
        return planner;
    }

    @Test
    public void plansARoute() {
        // Either cached address may be chosen, so both are accepted; the planner is also expected
        // to set the protocol on the route it returns.
        Route route = planner(config(true, Arrays.asList("api.example"), null)).selectRoute(request, null, null);
        assertEquals("api.example", route.host);
        assertTrue(route.routedHost, Arrays.asList("edge1.example:443", "edge2.example:443").contains(route.routedHost));
        assertEquals("http_version_2", route.protocol);
        assertFalse(route.isDirect());

        Route stale = planner(config(true, Arrays.asList("old.example"), null)).selectRoute(request, null, null);
        assertEquals("old.example", stale.host);
        assertTrue(stale.isDirect());

        // With useFallback set, the host must come from the fallback list rather than the primary
        // one.
        request.useFallback = true;
        Route fallback = planner(config(true, Arrays.asList("api.example"), Arrays.asList("backup.example")))
                .selectRoute(request, null, null);
        assertEquals("backup.example", fallback.host);
    }

    @Test
    public void returnsNullUntilSetConfigWhenNothingIsOffered() {
        // An empty primary list gives no route and an invalid planner. After a new config, a null
        // request still gives null, while a real request gets a route.
        RoutePlanner planner = planner(config(true, Collections.<String>emptyList(), null));
        assertNull(planner.selectRoute(request, null, null));
        assertFalse(planner.isValid());
        planner.setConfig(config(true, Arrays.asList("api.example"), null));
        assertNull(planner.selectRoute(null, null, null));
        assertNotNull(planner.selectRoute(request, null, null));
    }

    @Test
    public void skipsAFailedRouteOnTheNextPlan() {
        RoutePlanner planner = planner(config(false, Arrays.asList("api.example"), null));
        Route first = planner.selectRoute(request, null, null);
        Options noResponse = new Options();
        // An outcome with code -1 and no error, given with the first route as the failed one, must
        // move the planner to api.example's other address and set hadFailure. Once both addresses
        // have failed, no route is left.
        noResponse.code = -1;
        Route second = planner.selectRoute(request, noResponse, first);
        assertNotEquals(first.routedHost, second.routedHost);
        assertTrue(planner.hadFailure);
        assertNull(planner.selectRoute(request, noResponse, second));
    }

    @Test
    public void skipsAFailedDirectRoute() {
        // direct.example has no lines in the cache, so the planner goes direct; once that route
        // fails there is nothing else to offer.
        RoutePlanner planner = planner(config(true, Arrays.asList("direct.example"), null));
        Route direct = planner.selectRoute(request, null, null);
        assertTrue(direct.isDirect());
        Options noResponse = new Options();
        noResponse.code = -1;
        assertNull(planner.selectRoute(request, noResponse, direct));
    }

    @Test
    public void recordsAnErrorInTheSharedCacheToo() {
        RoutePlanner planner = planner(config(false, Arrays.asList("err.example"), null));
        Route only = planner.selectRoute(request, null, null);
        Options error = new Options();
        // Code 200 still counts as a failure because error is set. The failure key must then be
        // marked both in the planner's own cache and in FailureTracker.secondaryFailures.
        error.code = 200;
        error.error = new IOException("reset");
        assertNull(planner.selectRoute(request, error, only));
        String key = FailureTracker.failureKey("err.example", only.routedHost);
        assertTrue(FailureTracker.isFailed(key, new FailureCache[]{planner.failures}));
        assertTrue(FailureTracker.isFailed(key, new FailureCache[]{FailureTracker.secondaryFailures}));
    }

    @Test
    public void keepsARouteThatAnswered() {
        RoutePlanner planner = planner(config(false, Arrays.asList("api.example"), null));
        Route first = planner.selectRoute(request, null, null);
        Options ok = new Options();
        ok.code = 200;
        // A 200 with no error must keep the same routed address and leave hadFailure false.
        assertEquals(first.routedHost, planner.selectRoute(request, ok, first).routedHost);
        assertFalse(planner.hadFailure);
    }

    @Test
    public void comparesConfigsAndChecksValidity() {
        Config a = config(true, Arrays.asList("api.example"), null);
        // isSameConfig is expected to go by limit alone: a and b differ in every other field, yet
        // they match while both limits are 5 or both are null. A planner without a config matches
        // another without one, but not one with a config, and nothing matches null.
        a.limit = 5;
        Config b = config(false, null, Arrays.asList("backup.example"));
        b.limit = 5;
        RoutePlanner planner = planner(a);
        RoutePlanner other = planner(b);
        assertSame(a, planner.getConfig());
        assertTrue(planner.isValid());
        assertTrue(other.isValid());
        assertTrue(planner.isSameConfig(other));
        b.limit = 6;
        assertFalse(planner.isSameConfig(other));
        a.limit = null;
        b.limit = null;
        assertTrue(planner.isSameConfig(other));
        assertFalse(planner.isSameConfig(new RoutePlanner()));
        assertTrue(new RoutePlanner().isSameConfig(new RoutePlanner()));
        assertFalse(planner.isSameConfig(null));
    }

    @Test
    public void failureTrackerCountsOnlyLiveEntries() {
        FailureCache cache = new FailureCache();
        // The 60 puts the live entry's expiry in the future and the -60 puts the other in the
        // past. Each key is looked up across both caches, and the first cache is empty. Moving an
        // entry's expiresAt forward must make it count again.
        cache.markFailed("live", 60);
        cache.markFailed("expired", -60);
        FailureCache[] caches = {new FailureCache(), cache};
        assertTrue(FailureTracker.isFailed("live", caches));
        assertFalse(FailureTracker.isFailed("expired", caches));
        assertFalse(FailureTracker.isFailed("unknown", caches));
        assertTrue(FailureTracker.isFailed("", caches));
        cache.entries.get("expired").expiresAt = new Date(System.currentTimeMillis() + 60000);
        assertTrue(FailureTracker.isFailed("expired", caches));
    }

    @Test
    public void filterRejectsTheHostOnlyRouteWithoutFallback() {
        RoutePlanner planner = planner(config(false, Arrays.asList("solo.example"), null));
        CandidateFilter filter = new CandidateFilter(planner);
        // Without fallback the filter must reject a host that has no route and accept one with a
        // routed address. It accepts the host-only case once fallbackEnabled is set on the
        // planner.
        assertFalse(filter.accept("solo.example", null, null));
        assertTrue(filter.accept("solo.example", null, new Route("solo.example", "solo.example", "edge9.example", null, 1L)));
        planner.fallbackEnabled = true;
        assertTrue(filter.accept("solo.example", null, null));
    }

    @Test
    public void handsTheSameClientForAnyChain() {
        Client client = new Client();
        ConstantProvider provider = new ConstantProvider(client);
        // The provider must return the Client it was built with for any chain, a null chain
        // included.
        assertSame(client, provider.getDelegate(new Chain()));
        assertSame(client, provider.getDelegate(null));
    }
}
