/*
 * Hosts the MVSL game screen: createView builds an MVSLView in the given layout and then asks for
 * external-storage write access, so the permission prompt follows view creation. The request uses
 * code 23, and a permission-result callback must match that code.
 */
package com.zaldelix.mvsl;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.RelativeLayout;

import com.zaldelix.zframework.ZActivity;
import com.zaldelix.zframework.ZView;

public class MVSLActivity extends ZActivity {
    /**
     * The rationale check runs first, so when the rationale flag is set the request goes out
     * without testing whether access is already granted.
     */
    private void requestStoragePermission() {
        String[] permissions;
        // Both request branches ask for the same single permission; the method returns without
        // requesting only when the second check finds the permission granted.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        }
        ActivityCompat.requestPermissions(this, permissions, 23);
    }

    /**
     * requestPermissions returns at once, so the view is handed back to the base activity before
     * the user answers the prompt.
     */
    protected ZView createView(RelativeLayout relativeLayout) {
        ZView view = new MVSLView(this, relativeLayout);
        requestStoragePermission();
        return view;
    }
}
