// Plain stand-in for Huawei's JOS games SDK (not rebuilt): hands out the floating buoy and the
// players client.
package com.huawei.hms.jos.games;

import android.content.Context;

public class Games {
    private static final BuoyClient buoyClient = new BuoyClient();

    public static BuoyClient getBuoyClient(Context context) {
        return buoyClient;
    }

    public static PlayersClient getPlayersClient(Context context) {
        return new PlayersClient();
    }
}
