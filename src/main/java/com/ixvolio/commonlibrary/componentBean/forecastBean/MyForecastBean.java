/*
 * Carries forecast statistics as twelve String fields: total score, counts, correct rate, overall
 * and current win and lose streaks, and a rank for several of these. Each value is stored as
 * delivered, and the class computes no rate, streak or rank itself.
 */
package com.ixvolio.commonlibrary.componentBean.forecastBean;

/**
 * Unlike ForecastBean, this class does not implement Serializable, so Java serialization of it
 * throws NotSerializableException.
 */
public class MyForecastBean {

    /**
     * score : 100
     * count : 20
     * correct_count : 12
     * correct_rate : 60
     * win_streak_count : 2
     * win_streak_count_now : 1
     * lose_streak_count : 2
     * lose_streak_count_now : 1
     * count_rank : 5
     * correct_count_rank : 7
     * win_streak_count_rank : 8
     * lose_streak_count_rank : 3
     */

    public String score;
    /**
     * In the sample above, correct_rate 60 matches correct_count 12 over count 20 as a percentage,
     * but nothing here keeps these three consistent when one of them changes.
     */
    public String count;
    public String correct_count;
    public String correct_rate;
    /**
     * The _now fields sit beside the plain streak counts. In the sample, win_streak_count 2 and
     * win_streak_count_now 1 differ, so they are separate values and neither is derived from the
     * other.
     */
    public String win_streak_count;
    public String win_streak_count_now;
    public String lose_streak_count;
    public String lose_streak_count_now;
    /**
     * Ranks are Strings too, so ordering by rank compares text unless the values are parsed first.
     */
    public String count_rank;
    public String correct_count_rank;
    public String win_streak_count_rank;
    public String lose_streak_count_rank;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCorrect_count() {
        return correct_count;
    }

    public void setCorrect_count(String correct_count) {
        this.correct_count = correct_count;
    }

    public String getCorrect_rate() {
        return correct_rate;
    }

    public void setCorrect_rate(String correct_rate) {
        this.correct_rate = correct_rate;
    }

    public String getWin_streak_count() {
        return win_streak_count;
    }

    public void setWin_streak_count(String win_streak_count) {
        this.win_streak_count = win_streak_count;
    }

    public String getWin_streak_count_now() {
        return win_streak_count_now;
    }

    public void setWin_streak_count_now(String win_streak_count_now) {
        this.win_streak_count_now = win_streak_count_now;
    }

    public String getLose_streak_count() {
        return lose_streak_count;
    }

    public void setLose_streak_count(String lose_streak_count) {
        this.lose_streak_count = lose_streak_count;
    }

    public String getLose_streak_count_now() {
        return lose_streak_count_now;
    }

    public void setLose_streak_count_now(String lose_streak_count_now) {
        this.lose_streak_count_now = lose_streak_count_now;
    }

    public String getCount_rank() {
        return count_rank;
    }

    public void setCount_rank(String count_rank) {
        this.count_rank = count_rank;
    }

    public String getCorrect_count_rank() {
        return correct_count_rank;
    }

    public void setCorrect_count_rank(String correct_count_rank) {
        this.correct_count_rank = correct_count_rank;
    }

    public String getWin_streak_count_rank() {
        return win_streak_count_rank;
    }

    public void setWin_streak_count_rank(String win_streak_count_rank) {
        this.win_streak_count_rank = win_streak_count_rank;
    }

    public String getLose_streak_count_rank() {
        return lose_streak_count_rank;
    }

    public void setLose_streak_count_rank(String lose_streak_count_rank) {
        this.lose_streak_count_rank = lose_streak_count_rank;
    }
}
