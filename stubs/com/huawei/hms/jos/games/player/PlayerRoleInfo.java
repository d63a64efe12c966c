// Plain stand-in for Huawei's JOS games SDK (not rebuilt): a player's role, only so that the
// activity's savePlayerInfo compiles.
package com.huawei.hms.jos.games.player;

public class PlayerRoleInfo {
    public void setRoleId(String roleId) {
    }

    public void setRoleName(String roleName) {
    }

    public void setServerName(String serverName) {
    }

    public void setServerId(String serverId) {
    }

    public void setOpenId(String openId) {
    }
}
