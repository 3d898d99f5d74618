/*
 * Mutable event pairing a completion filter held as a String with a sub-classification id held as
 * an Integer, which can be null, exposed through getters and setters.
 */
package com.belrivel.qbxsreader.support.event;

public class FilterChangeEvent {

    private String isFinish;
    private Integer subClassifyId;

    public FilterChangeEvent(String isFinish, Integer subClassifyId) {
        this.isFinish = isFinish;
        this.subClassifyId = subClassifyId;
    }

    public String getFinish() {
        return isFinish;
    }

    public void setFinish(String finish) {
        isFinish = finish;
    }

    public Integer getSubClassifyId() {
        return subClassifyId;
    }

    public void setSubClassifyId(Integer subClassifyId) {
        this.subClassifyId = subClassifyId;
    }

}
