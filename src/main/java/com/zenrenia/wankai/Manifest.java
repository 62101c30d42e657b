/*
 * Holds the app's custom permission name as a constant that code can reference.
 */
package com.zenrenia.wankai;

public final class Manifest {

    public final static class permission {
        public static final String JPUSH_MESSAGE = "com.zenrenia.wankai.permission.JPUSH_MESSAGE";
    }
}
