/*
 * Bridges a Flutter method channel to Android notification scheduling and to the
 * POST_NOTIFICATIONS runtime permission. onAttachedToEngine registers the channel, and
 * onAttachedToActivity stores the host activity; both live in static fields that every call
 * shares. onMethodCall sends each method name to a private helper, which either forwards to
 * NotificationScheduler or reads the stored activity and its launch intent. A permission request
 * is asynchronous: requestPermission parks a callback, and onRequestPermissionsResult completes it
 * when the system answers with request code 1. Permission checks on API 33 and later, and opening
 * settings, pass the stored activity, so they rely on one being attached.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.plugins.notifications;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import permissions.PermissionStatus;

import settings.AppSettingsLauncher;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.notification.NotificationScheduler;
import app.notification.ScheduledNotification;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class NotificationPlugin implements MethodChannel.MethodCallHandler,
        PluginRegistry.RequestPermissionsResultListener,
        FlutterPlugin,
        ActivityAware {
    
    /**
     * Static, so the channel, the activity and the pending callback are shared by every instance,
     * not only INSTANCE.
     */
    private static MethodChannel methodChannel;
    private static Activity activity;
    /**
     * Callback waiting for the system permission answer. It is null when no request is outstanding
     * and is reset to null once a code-1 result arrives.
     */
    private static PermissionCallback pendingPermissionCallback;
    
    /**
     * Single shared instance; the constructor is private, so no other instance can be created
     * outside this class.
     */
    public static final NotificationPlugin INSTANCE = new NotificationPlugin();
    
    private NotificationPlugin() {
    }
    
    /**
     * Missed notifications are removed before the list is read, so that cleanup happens even when
     * the call carries no ids. Every element must be a Number; for example [3, 7.0] becomes ids 3
     * and 7 through intValue, and a non-numeric element throws ClassCastException.
     */
    private void cancelNotifications(@NonNull Map<String, ? extends Object> params) {
        NotificationScheduler.INSTANCE.removeMissedNotifications();
        
        Object listObj = params.get("list");
        // A "list" value that is missing or not a List is treated like an empty list.
        List<? extends Object> intList = listObj instanceof List ? (List<? extends Object>) listObj : null;
        
        if (intList == null || intList.isEmpty()) {
            return;
        }
        
        List<Integer> ids = new ArrayList<Integer>();
        for (Object id : intList) {
            ids.add(((Number) id).intValue());
        }
        
        NotificationScheduler.INSTANCE.cancelByIds(ids);
    }
    
    @NonNull
    private HashMap<String, Object> getAppLaunchDetails() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        boolean launchedApp;
        String intentAction = null;
        String payload = null;
        String logText = null;
        
        Activity currentActivity = activity;
        if (currentActivity != null) {
            Intent intent = currentActivity.getIntent();
            if (intent != null) {
                intentAction = intent.getStringExtra("action");
            }
        }
        
        // Calling equals on the constant makes a null action give false instead of throwing.
        launchedApp = "NOTIFICATION_CLICK_ACTION".equals(intentAction);
        map.put("notificationLaunchedApp", launchedApp);
        
        if (launchedApp) {
            currentActivity = activity;
            if (currentActivity != null) {
                Intent intent = currentActivity.getIntent();
                if (intent != null) {
                    payload = intent.getStringExtra("payload");
                }
            }
        }
        
        map.put("payload", payload);
        
        currentActivity = activity;
        if (currentActivity != null) {
            Intent intent = currentActivity.getIntent();
            if (intent != null) {
                logText = intent.getStringExtra("logText");
            }
        }
        
        map.put("logText", logText);
        return map;
    }
    
    @NonNull
    private PermissionStatus getPermissionStatus() {
        // Below API 33 notifications need no runtime grant, so the status is always AUTHORIZED and
        // the activity is not used.
        if (android.os.Build.VERSION.SDK_INT < 33) {
            return PermissionStatus.AUTHORIZED;
        }
        
        boolean granted = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        
        if (granted) {
            return PermissionStatus.AUTHORIZED;
        }
        
        // A true rationale flag means the user has refused before, which maps to DENIED. The flag
        // is also false after the user picks "don't ask again", so that case falls through to
        // NOT_DETERMINED along with a permission that was never requested.
        if (shouldShowRationale()) {
            return PermissionStatus.DENIED;
        }
        
        return PermissionStatus.NOT_DETERMINED;
    }
    
    @NonNull
    private ArrayList<Map<String, Object>> getPendingNotifications() {
        // Each scheduled notification becomes a map with eight keys. The channel's codec can send
        // that map back to Dart, which it cannot do with the object itself.
        ArrayList<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        List<ScheduledNotification> pending = NotificationScheduler.INSTANCE.getScheduledNotifications();
        
        for (ScheduledNotification details : pending) {
            Map<String, Object> mapped = MapsKt.mapOf(
                    TuplesKt.to("id", details.getId()),
                    TuplesKt.to("title", details.getTitle()),
                    TuplesKt.to("titleVariants", details.getTitleVariants()),
                    TuplesKt.to("body", details.getBody()),
                    TuplesKt.to("date", details.getDate()),
                    TuplesKt.to("payload", details.getPayload()),
                    TuplesKt.to("repeat", details.getRepeat()),
                    TuplesKt.to("repeatPeriod", details.getRepeatPeriod())
            );
            result.add(mapped);
        }
        
        return result;
    }
    
    private boolean shouldShowRationale() {
        return ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.POST_NOTIFICATIONS);
    }
    
    private static void replyPermission(@NonNull MethodChannel.Result result, boolean granted) {
        result.success(granted);
    }
    
    private void openAppSettings() {
        AppSettingsLauncher.open(activity);
    }
    
    /**
     * The callback runs right away when no dialog is needed: below API 33, or when the permission
     * is already granted.
     */
    private void requestPermission(@NonNull PermissionCallback callback) {
        if (android.os.Build.VERSION.SDK_INT < 33) {
            callback.onResult(true);
            return;
        }
        
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            callback.onResult(true);
            return;
        }
        
        // While a request is outstanding, no second dialog is started; the new callback is chained
        // after the old one. If A is pending and B arrives, the pending callback becomes a wrapper
        // that calls A and then B with the same single result.
        if (pendingPermissionCallback != null) {
            final PermissionCallback previous = pendingPermissionCallback;
            pendingPermissionCallback = new PermissionCallback() {
                @Override
                public void onResult(boolean granted) {
                    previous.onResult(granted);
                    callback.onResult(granted);
                }
            };
            return;
        }
        pendingPermissionCallback = callback;
        
        // Request code 1 must match the check in onRequestPermissionsResult, or the stored
        // callback is never completed.
        ActivityCompat.requestPermissions(
                activity,
                new String[]{Manifest.permission.POST_NOTIFICATIONS},
                1);
    }
    
    /**
     * Every list element must be a Map. Each element is built with fromMap and then
     * withAnalyticsQuestion. The same list is passed first to scheduleAlarms and then to
     * saveNotifications.
     */
    private void scheduleNotifications(@NonNull Map<String, ? extends Object> params) {
        NotificationScheduler.INSTANCE.removeMissedNotifications();
        
        Object listObj = params.get("list");
        List<? extends Object> paramsList = listObj instanceof List ? (List<? extends Object>) listObj : null;
        
        if (paramsList == null || paramsList.isEmpty()) {
            return;
        }
        
        ArrayList<ScheduledNotification> notifications = new ArrayList<ScheduledNotification>();
        for (Object paramObj : paramsList) {
            Map<String, ? extends Object> paramMap = (Map<String, ? extends Object>) paramObj;
            ScheduledNotification details = ScheduledNotification.Companion.fromMap(paramMap).withAnalyticsQuestion();
            notifications.add(details);
        }
        
        NotificationScheduler.INSTANCE.scheduleAlarms(notifications);
        NotificationScheduler.INSTANCE.saveNotifications(notifications);
    }
    
    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        // Registering the listener lets this plugin receive permission results for the dialog
        // started in requestPermission.
        binding.addRequestPermissionsResultListener(this);
        activity = binding.getActivity();
    }
    
    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        methodChannel = new MethodChannel(binding.getBinaryMessenger(),
                "com.torvavel.journal.diary/notifications");
        methodChannel.setMethodCallHandler(this);
    }
    
    @Override
    public void onDetachedFromActivity() {
        // Afterwards, permission checks on API 33 and later and openAppSettings would receive a
        // null activity until one is attached again.
        activity = null;
    }
    
    @Override
    public void onDetachedFromActivityForConfigChanges() {
        activity = null;
    }
    
    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // The handler is cleared before the reference is dropped, so the engine stops routing
        // calls to this plugin.
        if (methodChannel != null) {
            methodChannel.setMethodCallHandler((MethodChannel.MethodCallHandler) null);
        }
        methodChannel = null;
    }
    
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // A call with no method name gets the same notImplemented reply as an unknown name.
        String method = call.method;
        if (method == null) {
            result.notImplemented();
            return;
        }
        
        switch (method) {
            case "requestNotificationsPermission":
                // The reply is sent later from the callback, so this case returns without
                // answering the result yet.
                requestPermission(new PermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        replyPermission(result, granted);
                    }
                });
                break;
                
            case "getNotificationPermissionStatus":
                result.success(getPermissionStatus().toName());
                break;
                
            case "schedule":
                // The arguments are cast to a Map without a check. The success reply is sent only
                // after scheduling and saving have returned.
                scheduleNotifications((Map<String, ? extends Object>) call.arguments());
                result.success(null);
                break;
                
            case "cancel":
                cancelNotifications((Map<String, ? extends Object>) call.arguments());
                result.success(null);
                break;
                
            case "cancelAll":
                NotificationScheduler.INSTANCE.cancelAll();
                result.success(null);
                break;
                
            case "getPendingNotifications":
                result.success(getPendingNotifications());
                break;
                
            case "getNotificationAppLaunchDetails":
                result.success(getAppLaunchDetails());
                break;
                
            case "redirectToAppDetailsSettings":
                openAppSettings();
                result.success(null);
                break;
                
            default:
                result.notImplemented();
                break;
        }
    }
    
    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        // The listener must be registered again after a configuration change, because the new
        // binding does not carry over the old registration.
        binding.addRequestPermissionsResultListener(this);
        activity = binding.getActivity();
    }
    
    @Override
    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults array, which occurs when the request is interrupted, counts as
            // denied.
            boolean granted = grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (pendingPermissionCallback != null) {
                pendingPermissionCallback.onResult(granted);
            }
            // Clearing the field lets the next request open a new dialog instead of being chained.
            pendingPermissionCallback = null;
            // The return value is the grant itself, so a code-1 denial is reported to the binding
            // as not handled.
            return granted;
        }
        return false;
    }
    
    /**
     * Receives the final grant decision; several callbacks may be chained into one through
     * requestPermission.
     */
    private interface PermissionCallback {
        void onResult(boolean granted);
    }
}
