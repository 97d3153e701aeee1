/*
 * Plain serializable holder for one weekday row with its start and end time strings and a
 * selection flag. It has no JSON factory, so every field is set through its setters and starts as
 * null or false.
 */
package cn.talvotor.base.vo.nh;

import java.io.Serializable;

public class NavigationWeekInfos implements Serializable {

    private static final long serialVersionUID = 1L;
    private String endTime;
    /**
     * Defaults to false until setSelect is called.
     */
    private boolean select;
    private String startTime;
    private String week;
    private String weekPos;

    public String getEndTime() {
        return this.endTime;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getWeek() {
        return this.week;
    }

    public String getWeekPos() {
        return this.weekPos;
    }

    public boolean isSelect() {
        return this.select;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setWeekPos(String weekPos) {
        this.weekPos = weekPos;
    }
}
