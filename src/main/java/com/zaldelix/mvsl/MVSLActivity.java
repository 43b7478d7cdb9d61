package com.zaldelix.mvsl;

import android.support.v4.app.d;
import android.widget.RelativeLayout;

import com.zaldelix.zframework.ZActivity;
import com.zaldelix.zframework.ZView;

public class MVSLActivity extends ZActivity {
    private void requestStoragePermission() {
        String[] permissions;
        // Both request branches ask for the same single permission; the method returns without
        // requesting only when the second check yields 0.
        if (d.a(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        } else if (android.support.v4.content.d.b(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            return;
        } else {
            permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        }
        d.a(this, permissions, 23);
    }

    protected ZView createView(RelativeLayout relativeLayout) {
        ZView view = new MVSLView(this, relativeLayout);
        // Runs after the view is constructed, so the view exists before any permission request is
        // made.
        requestStoragePermission();
        return view;
    }
}
