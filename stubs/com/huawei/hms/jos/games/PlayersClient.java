// Plain stand-in for Huawei's JOS games SDK (not rebuilt): the game player is there while an
// account is signed in; saving a role succeeds.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerRoleInfo;
import com.huawei.hms.support.account.AccountAuthManager;

public class PlayersClient {
    public Task<Player> getGamePlayer() {
        if (AccountAuthManager.signedInAccount == null) {
            return AccountAuthManager.notSignedIn();
        }
        return Task.fromResult(new Player());
    }

    /**
     * Nothing is sent here, while HMS reports the role to its game service.
     */
    public Task<Void> savePlayerRole(PlayerRoleInfo playerRoleInfo) {
        return Task.fromResult(null);
    }
}
