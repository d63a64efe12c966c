// Plain stand-in for Huawei's JOS games SDK (not rebuilt): told when the player must leave the game.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
