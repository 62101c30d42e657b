/*
 * Declares one callback, inputFinish, that takes no data, for callers to run once password entry
 * completes.
 */
package com.zenrenia.wankai.view;

/**
 * 输入完成回调
 */
public interface OnPasswordInputFinish {
    void inputFinish();
}
