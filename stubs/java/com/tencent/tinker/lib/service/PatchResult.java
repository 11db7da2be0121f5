/* Stand-in for Tencent Tinker's PatchResult: the outcome of applying one patch file. */
package com.tencent.tinker.lib.service;

import java.io.Serializable;

public class PatchResult implements Serializable {
    public boolean isSuccess;
    public boolean isUpgradePatch;
    public String rawPatchFilePath;
    /** MD5 of the patch file. */
    public String patchVersion;

    @Override
    public String toString() {
        return "PatchResult{isSuccess=" + isSuccess + ", isUpgradePatch=" + isUpgradePatch
                + ", rawPatchFilePath=" + rawPatchFilePath + ", patchVersion=" + patchVersion + "}";
    }
}
