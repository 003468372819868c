/*
 * Holder the game fills before init. init makes gameId the server key, sends fromId as "from_id",
 * and turns the landscape flag into a request parameter.
 */
package cn.draritro.sdk.entry;

/**
 * What the game tells the SDK at init.
 */
public class KkkinitInfo {
    private String fromId;
    private String gameId;
    /**
     * Sent as "landscape" with "1" when true and "0" when false.
     */
    private boolean landS;

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public boolean isLandS() {
        return landS;
    }

    public void setLandS(boolean landS) {
        this.landS = landS;
    }
}
