/*
 * Reads the app's version name and version code once, in the constructor, and caches them as
 * strings for the two getters.
 */
package Manager;

import android.content.Context;
import android.content.pm.PackageInfo;

public class ApplicationInfo {

    Context context;
    private String version;
    private String versionCode;

    public ApplicationInfo(Context context){

        this.context = context;
        getApplicationVersion();
    }

    /*
    Reads the application version name and version code
    */
    private void getApplicationVersion(){

        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
        }
        version = pInfo.versionName;
        // PackageInfo holds versionCode as an int, so it is stored as its decimal string; for
        // example, 12 becomes "12".
        versionCode = String.valueOf(pInfo.versionCode);
    }

    public String getVersion(){

        return version;
    }

    public String getVersionCode(){

        return versionCode;
    }

}
