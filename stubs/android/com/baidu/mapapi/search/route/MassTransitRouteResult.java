// Stand-in for MassTransitRouteResult of Baidu's search SDK: named by OnGetRoutePlanResultListener; the stand-in plans
// driving routes only, so it is never filled.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
