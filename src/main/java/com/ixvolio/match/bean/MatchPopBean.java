package com.ixvolio.match.bean;

/**
 * One entry of the event-type filter: its label and the status code sent to the server.
 */
public class MatchPopBean {

    public String matchType;
    public String matchId;

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }
}
