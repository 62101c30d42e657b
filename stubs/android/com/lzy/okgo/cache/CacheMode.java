// Stand-in for CacheMode of OkGo 2.x. DEFAULT follows HTTP's own cache rules; the stand-in's client has
// no cache, so every request goes to the server.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
