// Stand-in for BDLocationListener of Baidu's location SDK: receives the location client's fixes.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
