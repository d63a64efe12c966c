// Plain stand-in for Huawei's account SDK (not rebuilt): a signed-in account.
package com.huawei.hms.support.account.result;

import java.io.Serializable;

/**
 * Keeps only four fields here; the public AuthAccount also gives fields such as email and ID
 * token.
 */
public class AuthAccount implements Serializable {
    private final String openId;
    private final String displayName;
    private final String avatarUriString;
    private final String authorizationCode;

    public AuthAccount(String openId, String displayName, String avatarUriString, String authorizationCode) {
        this.openId = openId;
        this.displayName = displayName;
        this.avatarUriString = avatarUriString;
        this.authorizationCode = authorizationCode;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarUriString() {
        return avatarUriString;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
