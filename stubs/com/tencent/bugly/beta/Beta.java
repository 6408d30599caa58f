// Stand-in for Bugly Beta (upgrades and Tinker patches); the served Bugly fails the bytecode
// verifier under Robolectric. No patch is installed and no upgrade is ever found.
package com.tencent.bugly.beta;

public class Beta {
    public static void installTinker(Object applicationLike) {
    }

    public static void checkUpgrade() {
    }
}
