/* Stand-in for Dexter: lets a rationale continue or cancel the request. */
package com.karumi.dexter;

public interface PermissionToken {
    void continuePermissionRequest();

    void cancelPermissionRequest();
}
