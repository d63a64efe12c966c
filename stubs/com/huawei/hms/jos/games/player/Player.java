// Plain stand-in for Huawei's JOS games SDK (not rebuilt): the game player.
package com.huawei.hms.jos.games.player;

public class Player {
}
