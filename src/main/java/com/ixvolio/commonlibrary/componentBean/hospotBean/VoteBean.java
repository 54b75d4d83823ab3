package com.ixvolio.commonlibrary.componentBean.hospotBean;

/**
 * One vote option: its text and vote count, plus the share of all votes that VotePercentAdapter
 * works out (percent as a fraction, percentage as the text shown).
 */
public class VoteBean {

    public String text;
    public int num;
    public float percent;
    public String percentage;

    public VoteBean(String text, int num) {
        this.text = text;
        this.num = num;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
