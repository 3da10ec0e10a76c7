/*
 * The planner's contract: select a route given an outcome, compare configs, and report the config
 * and whether it is valid.
 */
package net.core;

import net.config.Config;
import net.options.Options;

public interface PlannerContract {
    Route selectRoute(Request request, Options requestOptions, Route failedRoute);

    boolean isSameConfig(PlannerContract other);

    Config getConfig();

    boolean isValid();
}
