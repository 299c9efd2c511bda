/*
 * Builds a PackageInfoFlags value with no flag bits set, for PackageManager lookups.
 */
package app.dispatch;

import android.content.pm.PackageManager;

public final class PackageFlagsFactory {
    public static PackageManager.PackageInfoFlags createPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}
