// Stand-in for SDKInitializer of Baidu's map SDK: the map engine is not rebuilt, so there is nothing to
// start and no key to check.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
