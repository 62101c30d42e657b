/*
 * Holds one account message as three strings (title, creation time and content) with plain
 * accessors; createTime is kept as text, so its format is whatever was stored and no date parsing
 * happens here.
 */
package com.zenrenia.wankai.bean;

/**
 * One message of the account (news of trades and orders).
 */
public class TradeInfo {
    /**
     * 标题
     */
    public String title;

    /**
     * 时间
     */
    public String createTime;

    /**
     * 内容
     */
    public String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
