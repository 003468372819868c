package cn.draritro.commonsdk.entry;

/**
 * What the game tells the channel API at init. fromId3k -1: the channel id of the meta-data.
 */
public class CommonSdkInitInfo {
    private boolean landScape;
    private int fromId3k = -1;
    private boolean debug;

    public boolean isLandScape() {
        return landScape;
    }

    public void setLandScape(boolean landScape) {
        this.landScape = landScape;
    }

    public int getFromId3k() {
        return fromId3k;
    }

    public void setFromId3k(int fromId3k) {
        this.fromId3k = fromId3k;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
