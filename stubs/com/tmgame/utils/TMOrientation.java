package com.tmgame.utils;

/** STAND-IN: the TianWan SDK's screen orientations. */
public enum TMOrientation {
    LANDSCAPE, PORTRAIT
}
