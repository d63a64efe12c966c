// Small working replacement for Huawei's task library: called with a Task's exception.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
