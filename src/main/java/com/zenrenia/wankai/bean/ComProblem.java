/*
 * Holds one question and its answer as plain strings; each getter and setter only reads or writes
 * its public field, which stays null until set.
 */
package com.zenrenia.wankai.bean;

/**
 * One frequently asked question with its answer.
 */
public class ComProblem {
    /**
     * 问题
     */
    public String title;

    /**
     * 解答
     */
    public String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
