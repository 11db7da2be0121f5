/* Stand-in for Tencent Tinker's RepairPatch: handed to TinkerInstaller.install; the stand-in never repairs. */
package com.tencent.tinker.lib.patch;

public class RepairPatch {
}
