/*
 * Answers package and application info lookups through the wrapped Context's PackageManager, with
 * flags passed before the package name. It also checks whether the app behind the current Binder
 * call is an instant app.
 */
package app.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class PackageInfoProvider {

    public final Context context;

    public PackageInfoProvider(Context context) {
        this.context = context;
    }

    @ResultIgnorabilityUnspecified
    public final PackageInfo getPackageInfo2(int flags, String packageName)
            throws PackageManager.NameNotFoundException {
        // NameNotFoundException reaches the caller when no package has that name;
        // getApplicationInfo2 behaves the same way.
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    @ResultIgnorabilityUnspecified
    public final ApplicationInfo getApplicationInfo2(int flags, String packageName)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * Calls from this app's own UID ask the PackageManager about this app. Other callers are looked
     * up by UID, and a UID with no name counts as not instant.
     */
    public final boolean isCallerInstantApp() {
        boolean isInstantApp;
        // Outside an incoming Binder transaction, getCallingUid returns this process's own UID, so
        // direct local calls take this branch.
        if (Binder.getCallingUid() == Process.myUid()) {
            isInstantApp = context.getPackageManager().isInstantApp();
        } else {
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            isInstantApp = nameForUid != null ? context.getPackageManager().isInstantApp(nameForUid) : false;
        }
        return isInstantApp;
    }
}
