package com.zenrenia.wankai.bean;

/**
 * One line that a driver runs: where it starts and where it ends.
 */
public class DetailDriverRoute {
    /**
     * 起点
     */
    public String start;

    /**
     * 终点
     */
    public String end;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
