/*
 * Wraps the AndPermission library so callers can check or request runtime permissions through a
 * two-method callback. permission sends one request with the fixed request code 0. It turns the
 * library's grant or deny result into onSucceed or onFailed on the caller's PermissionCallBack.
 */
package com.lorlalia.jiguang.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class PermissionHelper {

    public static boolean hasPermission(Context context, String... permissions){
        return AndPermission.hasPermission(context, permissions);
    }

    public static void permission(final Context context, final PermissionCallBack permissionCallBack, String... permissions) {
        AndPermission.with(context)
                .requestCode(0)
                .permission(permissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        permissionCallBack.onSucceed();
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // The denied list is checked again, and if the system now reports all of
                        // it as granted, the request is treated as a success.
                        if (AndPermission.hasPermission(context, deniedPermissions)) {
                            permissionCallBack.onSucceed();
                        } else {
                            permissionCallBack.onFailed();
                        }
                    }
                })
                .start();
    }


    public interface PermissionCallBack{
        void onSucceed();
        void onFailed();
    }
}
