// Plain stand-in for Huawei's JOS games SDK (not rebuilt): JOS init, which succeeds.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

public class JosAppsClient {
    public Task<Void> init(AppParams appParams) {
        return Task.fromResult(null);
    }
}
