package cn.uc.gamesdk.open;

/**
 * STAND-IN: the UC SDK's game parameters.
 */
public class GameParamInfo {
    int cpId;
    int gameId;
    int serverId;
    boolean enablePayHistory;
    boolean enableUserChange;
    UCOrientation orientation;

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setEnablePayHistory(boolean enablePayHistory) {
        this.enablePayHistory = enablePayHistory;
    }

    public void setEnableUserChange(boolean enableUserChange) {
        this.enableUserChange = enableUserChange;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }
}
