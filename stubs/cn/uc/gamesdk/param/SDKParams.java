package cn.uc.gamesdk.param;

import java.util.HashMap;

/** STAND-IN: the UC SDK's named parameters. */
public class SDKParams extends HashMap<String, Object> {
}
