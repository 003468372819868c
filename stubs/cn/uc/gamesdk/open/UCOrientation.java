package cn.uc.gamesdk.open;

/** STAND-IN: the UC SDK's screen orientations. */
public enum UCOrientation {
    LANDSCAPE, PORTRAIT
}
