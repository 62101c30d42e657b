// Stand-in for GeoCodeResult of Baidu's search SDK (address to position); only its error is read.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
