/*
 * Plain planner settings: a fallback switch, two host lists and an optional limit.
 */
package net.config;

import java.util.List;

public final class Config {
    public boolean fallbackEnabled;
    public List<String> primaryHosts;
    public List<String> fallbackHosts;
    public Integer limit;
}
