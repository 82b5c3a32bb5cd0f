/*
 * Wraps Android's CompanionDeviceManager to associate Bluetooth devices, list and remove
 * associations, and start or stop background presence observation for them. A request flows from
 * requestAssociation through buildAssociationRequest and executeAssociation into the system call.
 * Whichever of the system callbacks, the scan timeout, the activity result or a poll finishes
 * first wins a per-request AtomicBoolean and clears associationInProgress; on success it saves the
 * device to CdmBleDeviceStorage and starts observing it. Below API 33 the outcome may only be
 * found by handleAssociationActivityResult or by polling the system list against a baseline
 * snapshot. Observation ownership is kept in static maps keyed by address or associationId, so
 * several managers in one process only stop what they started. release() stops owned observations
 * before setting released, because the stop methods refuse to run once it is set.
 */
package com.calverex.smart.android.common.cdmbluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanFilter;
import android.companion.AssociationInfo;
import android.companion.AssociationRequest;
import android.companion.BluetoothDeviceFilter;
import android.companion.BluetoothLeDeviceFilter;
import android.companion.CompanionDeviceManager;
import android.companion.ObservingDevicePresenceRequest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.MacAddress;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.os.SystemClock;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.android.common.cdmbluetooth.callback.ICdmBleAssociationCallback;
import com.calverex.smart.android.common.cdmbluetooth.model.CdmBleDevice;
import com.calverex.smart.android.common.cdmbluetooth.model.CdmBleDeviceType;
import com.calverex.smart.android.common.cdmbluetooth.model.CdmBleError;
import com.calverex.smart.android.common.cdmbluetooth.model.CdmBleOperationResult;
import com.calverex.smart.android.common.cdmbluetooth.model.CdmBleOperationStatus;
import com.calverex.smart.android.common.cdmbluetooth.model.CdmBlePermissionResult;
import com.calverex.smart.android.common.cdmbluetooth.request.CdmBleAssociationRequest;
import com.calverex.smart.android.common.utils.L;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

// @brief CompanionDeviceManager (CDM) Bluetooth device manager，每个实例拥有独立 observation ownership
// <p>Example usage:
// <pre>{@code
// CdmBleManager manager = new CdmBleManager(context);
//
// // Scan and associate a device by name prefix
// manager.requestAssociation(namePrefix, callback);
//
// // Or use a request object
// manager.requestAssociation(request, callback);
//
// // Get all associated devices
// List<CdmBleDevice> devices = manager.getAssociatedDevices();
//
// // Cleanup
// manager.release();
// }</pre>
public class CdmBleManager {

    private static final String TAG = "CdmBleManager";
    // @brief 按 associationId 观察设备存在性（ObservingDevicePresenceRequest）所需的 API level（Android 15）
    private static final int API_OBSERVING_DEVICE_PRESENCE_REQUEST = 35;
    /**
     * Polling cadence for the result check below API 33. The first poll runs 300 ms after the
     * chooser is shown, then every 500 ms until 5000 ms have passed since polling began, then
     * every 1000 ms. Example: polling that starts at uptime 10000 runs at 10300, 10800 … 14800,
     * 15300, then 16300, 17300 and so on until the deadline at 40000.
     */
    private static final long LEGACY_ASSOCIATION_RESULT_SLOW_POLL_INTERVAL_MS = 1_000L;
    private static final long LEGACY_ASSOCIATION_RESULT_FAST_POLL_INTERVAL_MS = 500L;
    private static final long LEGACY_ASSOCIATION_RESULT_FAST_POLL_WINDOW_MS = 5_000L;
    private static final long LEGACY_ASSOCIATION_RESULT_INITIAL_DELAY_MS = 300L;
    // @brief 老 API 轮询关联结果的超时时间
    private static final long LEGACY_ASSOCIATION_RESULT_TIMEOUT_MS = 30_000L;

    /**
     * Guards every read and write of the two static owner maps; this manager's owned-address set
     * is also changed under it, so the map and the set move together.
     */
    private static final Object OBSERVING_OWNERSHIP_LOCK = new Object();
    // @brief 跨 manager 共享的 observation 拥有权 map（key=address, value=managerInstanceId）
    // @warning 因为 observe/stop 是进程级操作，同进程内多 manager 共享 owner 才能避免互相覆盖
    private static final Map<String, Integer> OBSERVING_ADDRESS_OWNERS = new HashMap<>();
    /**
     * Same ownership scheme keyed by associationId. It is filled only by
     * startObservingDeviceByIdWithResult and drained by the by-id stop, the id-based disassociate
     * and release.
     */
    private static final Map<Integer, Integer> OBSERVING_ID_OWNERS = new HashMap<>();
    /**
     * Source of managerInstanceId; it starts at 1 and gives each constructed manager a distinct
     * id, including the short-lived ones made by cleanupAssociationIfExists.
     */
    private static final AtomicInteger NEXT_MANAGER_INSTANCE_ID = new AtomicInteger(1);

    /**
     * Lock for creating sApplicationInstance; it is taken only when the volatile fast-path read
     * finds no instance.
     */
    private static final Object APP_INSTANCE_LOCK = new Object();
    // @brief 进程级单例（双检锁，用应用级 context）
    // @warning Only safe when called with applicationContext, never Activity context
    private static volatile CdmBleManager sApplicationInstance;

    /**
     * Always the application context, used for system services, permission checks and the main
     * executor, so the manager never holds an Activity strongly.
     */
    @NonNull
    private final Context context;
    // @brief 原始 context 弱引用，避免持有 Activity 导致泄漏
    @NonNull
    private final WeakReference<Context> originalContextRef;
    /**
     * Local record of devices associated through this code. If storage still has an address that
     * the system no longer lists, getAssociationAvailability treats it as REVOKED.
     */
    @NonNull
    private final CdmBleDeviceStorage storage;
    /**
     * Null when the platform lacks FEATURE_COMPANION_DEVICE_SETUP or the service lookup returns
     * null. Each public operation checks it and reports UNSUPPORTED, false or an empty list
     * instead of calling it.
     */
    private final CompanionDeviceManager companionDeviceManager;
    /**
     * Null when no BluetoothManager is available; used only to cancel Classic discovery and to
     * look up device names, and both of those skip on null.
     */
    private final BluetoothAdapter bluetoothAdapter;
    /**
     * Per-instance Handler on the main looper that carries the scan timeout and the poll
     * runnables; because it belongs to this instance, release() can empty its whole queue without
     * touching other managers.
     */
    private final Handler mainHandler;
    /**
     * Single-flight flag. requestAssociation claims it by compareAndSet, and every terminal path
     * (success, failure, timeout, cancel, release) clears it, so each manager runs at most one
     * association at a time.
     */
    private final AtomicBoolean associationInProgress = new AtomicBoolean(false);
    // @brief manager 实例 ID（每个 manager 唯一），区分多 manager 共享同一 CDM 系统资源
    private final int managerInstanceId = NEXT_MANAGER_INSTANCE_ID.getAndIncrement();
    // @brief 当前 manager 实例拥有的 observation address 集合
    private final Set<String> ownedObservingAddresses = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * Guards pendingAssociation; the Handler removeCallbacks calls run outside it, after the
     * reference has been swapped.
     */
    private final Object pendingAssociationLock = new Object();
    /**
     * The one chooser result currently awaited through the activity result or polling, or null. It
     * is replaced, consumed or cleared only through the helper methods further down.
     */
    private PendingAssociation pendingAssociation;
    /**
     * Set once at the end of release(); volatile so late system callbacks and polls on the main
     * thread see it. requestAssociation, both disassociate forms and the start/stop observation
     * methods return a RELEASED failure once it is true.
     */
    private volatile boolean released = false;

    // @brief 公共构造方法（允许多实例，每个实例持独立 observation ownership）
    public CdmBleManager(@NonNull Context context) {
        // Only the application context is kept strongly; the context passed in may be an Activity.
        this.context = context.getApplicationContext();
        // Kept weakly so associateWithHandler can still reach the Activity required below API 33
        // without keeping it alive after it is destroyed.
        this.originalContextRef = new WeakReference<>(context);
        this.storage = new CdmBleDeviceStorage();
        // CDM is used only when the platform declares the companion setup feature; otherwise
        // companionDeviceManager stays null and association requests fail with
        // UNSUPPORTED_VERSION.
        boolean supported = this.context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_COMPANION_DEVICE_SETUP);
        this.companionDeviceManager = supported
                ? (CompanionDeviceManager) this.context.getSystemService(Context.COMPANION_DEVICE_SERVICE)
                : null;
        BluetoothManager btManager = (BluetoothManager) this.context
                .getSystemService(Context.BLUETOOTH_SERVICE);
        this.bluetoothAdapter = btManager != null ? btManager.getAdapter() : null;
        this.mainHandler = new Handler(Looper.getMainLooper());
        L.i(TAG, "CdmBleManager initialized, CDM supported: " + supported +
                ", CDM available: " + (companionDeviceManager != null) +
                ", BT available: " + (bluetoothAdapter != null));
    }

    // @brief 进程级单例（使用 application context；双检锁防多线程重复 new）
    // @param context 任意 context，内部取 application context
    // @return 进程级唯一 manager 实例
    @NonNull
    public static CdmBleManager getApplicationInstance(@NonNull Context context) {
        // Fast path without locking: the volatile read returns an instance that has already been
        // published.
        CdmBleManager instance = sApplicationInstance;
        if (instance != null) {
            return instance;
        }
        synchronized (APP_INSTANCE_LOCK) {
            // Re-read under the lock so that two threads which both saw null still create only one
            // manager.
            instance = sApplicationInstance;
            if (instance == null) {
                // Built from the application context, so the singleton's weak original context is
                // never an Activity; below API 33 an association through this instance throws in
                // associateWithHandler and ends as ASSOCIATION_FAILED.
                instance = new CdmBleManager(context.getApplicationContext());
                sApplicationInstance = instance;
            }
            return instance;
        }
    }

    // @brief 检查 CDM 所需运行时权限与蓝牙状态
    // @return CdmBlePermissionResult with missing permission list
    public static CdmBlePermissionResult checkPermissions(@NonNull Context context) {
        // Static so callers can check readiness before creating a manager; requestAssociation runs
        // the same check on its own.
        return CdmBlePermissionHelper.checkPermissions(context);
    }

    // @brief 若指定 MAC 已通过 CDM 关联，则停止观察并解除关联（用于二次重置前 cleanup）
    // @return disassociate 的结果；未关联或出错时返回 false
    public static boolean cleanupAssociationIfExists(@NonNull Context context,
                                                       @NonNull String address) {
        // Blank or whitespace-only addresses return false before any manager is built or any
        // system call is made.
        if (address == null || address.trim().isEmpty()) {
            L.w(TAG, "cleanupAssociationIfExists skipped: empty address");
            return false;
        }
        CdmBleManager manager = null;
        try {
            // A temporary manager is created here and always released in the finally block, so its
            // ownership entries and Handler are cleaned up even when a step throws.
            manager = new CdmBleManager(context);
            // isDeviceAssociated asks the live system list, not local storage, so an association
            // remembered only in storage counts as absent and nothing is done.
            if (!manager.isDeviceAssociated(address)) {
                L.d(TAG, "cleanupAssociationIfExists skipped: no association for " + address);
                return false;
            }

            L.i(TAG, "cleanupAssociationIfExists start: " + address);
            String normalizedAddr = MacAddressUtil.normalize(address);
            // When another manager in the process owns the observation, ownership is moved to this
            // temporary manager so the stop below is not refused as not owned. When nobody owns
            // it, nothing is marked and the stop returns a not-owned no-op.
            if (normalizedAddr != null && manager.isObservationOwnedByAnotherManager(normalizedAddr)) {
                manager.markObservationOwned(normalizedAddr);
            }
            // The result is ignored. A successful stop also drops ownership, so disassociate below
            // skips its own owned-observation stop.
            manager.stopObservingDevice(address);
            // True only for a SUCCESS status; REVOKED, NOT_ASSOCIATED, RELEASED and error results
            // all come back as false.
            boolean deleted = manager.disassociate(address);
            if (deleted) {
                L.i(TAG, "cleanupAssociationIfExists success: " + address);
            } else {
                L.w(TAG, "cleanupAssociationIfExists failed: disassociate returned false, address=" + address);
            }
            return deleted;
        } catch (Exception e) {
            L.w(TAG, "Failed to cleanup CDM association for address=" + address, e);
            return false;
        } finally {
            if (manager != null) {
                manager.release();
            }
        }
    }

    @MainThread
    // @brief 发起 BLE 关联（按名前缀过滤）
    // @param namePrefix 设备名前缀
    // @param callback 关联结果回调（onAssociationCreated / onFailure）
    // @warning 关联成功后自动调用 startObservingDevice
    public void requestAssociation(String namePrefix, ICdmBleAssociationCallback callback) {
        // Delegates with a request built from the prefix; resolveNamePattern later turns the
        // prefix into a case-insensitive start-of-name pattern.
        requestAssociation(CdmBleAssociationRequest.withBleNamePrefix(namePrefix), callback);
    }

    @MainThread
    public void requestAssociation(CdmBleAssociationRequest request, ICdmBleAssociationCallback callback) {
        L.i(TAG, "Request association: type=" + request.getDeviceType()
                + ", namePrefix=" + request.getNamePrefix()
                + ", address=" + request.getAddress());

        // @brief 拒绝在 release 后发起新关联，防止残留资源
        if (released) {
            callback.onFailure(CdmBleError.RELEASED, "Manager has been released");
            return;
        }

        // compareAndSet checks and claims in one step. A second request made while the first is
        // open fails at once and leaves the first request's callback untouched.
        if (!associationInProgress.compareAndSet(false, true)) {
            callback.onFailure(CdmBleError.ASSOCIATION_IN_PROGRESS,
                    "Association already in progress");
            return;
        }

        // 权限预检（运行时权限 + 蓝牙开关）
        CdmBlePermissionResult permCheck = CdmBlePermissionHelper.checkPermissions(context);
        if (!permCheck.isReady()) {
            // Each early return after the claim resets the flag first; without that, the manager
            // would reject every later request as already in progress.
            associationInProgress.set(false);
            String error = permCheck.getReadableErrorMessage();
            // Missing runtime permissions take priority over Bluetooth state. If permissions are
            // fine and Bluetooth is on, the not-ready state is reported as UNSUPPORTED_VERSION;
            // otherwise it is reported as BLUETOOTH_DISABLED.
            CdmBleError errorType = permCheck.hasMissingPermissions()
                    ? CdmBleError.PERMISSION_DENIED
                    : (permCheck.isBluetoothEnabled()
                    ? CdmBleError.UNSUPPORTED_VERSION
                    : CdmBleError.BLUETOOTH_DISABLED);
            callback.onFailure(errorType, error);
            return;
        }

        // CDM 设备可用性检查（FEATURE_COMPANION_DEVICE_SETUP 不存在或系统服务缺失）
        if (companionDeviceManager == null) {
            associationInProgress.set(false);
            callback.onFailure(CdmBleError.UNSUPPORTED_VERSION,
                    "CompanionDeviceManager not available");
            return;
        }

        // 关联 Classic 设备前取消蓝牙发现
        if (request.getDeviceType() == CdmBleDeviceType.CLASSIC
                && bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
            L.i(TAG, "Cancelled Bluetooth discovery before association");
        }

        // executeAssociation takes over the claimed in-progress flag and clears it on each of its
        // own outcomes.
        AssociationRequest associationRequest = buildAssociationRequest(request);
        executeAssociation(associationRequest, request, callback);
    }

    private AssociationRequest buildAssociationRequest(CdmBleAssociationRequest request) {
        AssociationRequest.Builder builder = new AssociationRequest.Builder();

        // @brief 厂商广播数据过滤
        if (request.hasManufacturerDataFilter()) {
            // With manufacturer data requested, an LE filter is built instead of the generic
            // Bluetooth filter. Only the name pattern can be combined with it; service UUIDs and
            // the address are dropped with a warning.
            ScanFilter scanFilter = buildManufacturerDataScanFilter(request);
            // @warning manufacturer data filter 不与 service UUID / address 过滤组合
            if (request.hasServiceUuidFilter()) {
                L.w(TAG, "buildAssociationRequest: serviceUuid filter ignored when manufacturer data filter is set");
            }
            if (request.hasAddressFilter()) {
                L.w(TAG, "buildAssociationRequest: address filter ignored when manufacturer data filter is set");
            }
            BluetoothLeDeviceFilter.Builder leFilterBuilder = new BluetoothLeDeviceFilter.Builder()
                    .setScanFilter(scanFilter);
            if (request.hasNameFilter()) {
                Pattern namePattern = resolveNamePattern(request);
                if (namePattern != null) {
                    leFilterBuilder.setNamePattern(namePattern);
                }
            }
            // Either branch adds exactly one device filter to the request, together with the
            // request's single-device flag.
            builder.addDeviceFilter(leFilterBuilder.build());
            builder.setSingleDevice(request.isSingleDevice());
            return builder.build();
        }

        BluetoothDeviceFilter.Builder filterBuilder = new BluetoothDeviceFilter.Builder();

        // 设置设备名过滤：优先使用正则，否则回落前缀匹配
        if (request.hasNameFilter()) {
            Pattern namePattern = resolveNamePattern(request);
            if (namePattern != null) {
                filterBuilder.setNamePattern(namePattern);
            }
        }

        // 设置地址过滤
        if (request.hasAddressFilter()) {
            // The address is normalized first; if normalization fails, the raw string is still
            // passed to the filter builder unchanged.
            String normalizedAddr = MacAddressUtil.normalize(request.getAddress());
            if (normalizedAddr != null) {
                filterBuilder.setAddress(normalizedAddr);
            } else {
                L.w(TAG, "Invalid MAC address in association request: " + request.getAddress());
                filterBuilder.setAddress(request.getAddress());
            }
        }

        // 设置服务 UUID 过滤
        if (request.hasServiceUuidFilter()) {
            // Each UUID is added with a null mask, and all of them go into the same single filter.
            for (ParcelUuid uuid : request.getServiceUuids()) {
                filterBuilder.addServiceUuid(uuid, null);
            }
        }

        BluetoothDeviceFilter filter = filterBuilder.build();
        builder.addDeviceFilter(filter);

        builder.setSingleDevice(request.isSingleDevice());

        return builder.build();
    }

    // @brief 解析有效 namePattern（优先用户显式 namePattern，回落 namePrefix 前缀匹配，忽略大小写）
    // @return 构建好的 Pattern，若无名字过滤参数返回 null
    private Pattern resolveNamePattern(CdmBleAssociationRequest request) {
        // An explicit pattern is returned as given with its own flags, and any prefix set
        // alongside it is ignored.
        if (request.getNamePattern() != null) {
            return request.getNamePattern();
        }
        if (request.getNamePrefix() != null) {
            // Pattern.quote keeps regex characters in the prefix literal. Example: prefix "Band+"
            // becomes ^\QBand+\E.* with CASE_INSENSITIVE, which matches "band+ 7" but not "Band
            // 7".
            return Pattern.compile("^" + Pattern.quote(request.getNamePrefix()) + ".*",
                    Pattern.CASE_INSENSITIVE);
        }
        return null;
    }

    // @brief 构建 manufacturer data 扫描过滤（有掩码时带掩码）
    // @return ScanFilter 扫描过滤器
    private ScanFilter buildManufacturerDataScanFilter(CdmBleAssociationRequest request) {
        // Data and an optional mask are passed as given, together with the company id; with no
        // mask, the two-argument overload is used.
        byte[] data = request.getManufacturerData();
        byte[] mask = request.getManufacturerDataMask();
        ScanFilter.Builder scanFilterBuilder = new ScanFilter.Builder();
        if (mask != null) {
            scanFilterBuilder.setManufacturerData(request.getManufacturerCompanyId(), data, mask);
        } else {
            scanFilterBuilder.setManufacturerData(request.getManufacturerCompanyId(), data);
        }
        return scanFilterBuilder.build();
    }

    // ================================================================
    //  Association execution（版本分支）
    // ================================================================

    // @brief 关联执行核心（版本分支）
    // @warning Idempotency guard consumed; callback dispatched exactly once
    private void executeAssociation(AssociationRequest associationRequest,
                                     CdmBleAssociationRequest request,
                                     ICdmBleAssociationCallback callback) {
        // A value of zero or less disables the scan timeout entirely.
        long timeoutMillis = request.getTimeoutMs();
        // @brief 幂等守卫：CDM callback 或 timeout runnable 竞争时只回调一次
        AtomicBoolean finished = new AtomicBoolean(false);

        try {
            // onScanStarted runs before the system call; if it throws, the request ends here with
            // ASSOCIATION_FAILED and no system association is started.
            callback.onScanStarted();
        } catch (Exception e) {
            associationInProgress.set(false);
            L.e(TAG, "Association scan started callback failed", e);
            // notifyAssociationFailure is used because the callback has already thrown once; a
            // second throw is logged instead of escaping.
            notifyAssociationFailure(callback, CdmBleError.ASSOCIATION_FAILED,
                    "Failed to notify scan start: " + e.getMessage());
            return;
        }

        // @brief 单一超时机制，仅在 timeoutMillis > 0 时启用
        Runnable timeoutRunnable = timeoutMillis > 0
                ? () -> {
                    // The timeout reports only if no callback has finished first. Every system
                    // callback cancels it, so it limits only the phase before the chooser appears;
                    // for a 15000 ms request it fires 15000 ms after the start call.
                    if (finished.compareAndSet(false, true)) {
                        associationInProgress.set(false);
                        L.w(TAG, "Association scan timeout after " + timeoutMillis + "ms");
                        callback.onFailure(CdmBleError.SCAN_TIMEOUT,
                                "Association scan timeout after " + timeoutMillis + "ms");
                    }
                }
                : null;

        // Every callback cancels the scan timeout first. After the chooser appears, only the
        // user's choice, a created or failure callback, the activity result or polling can end the
        // request.
        CompanionDeviceManager.Callback companionCallback = new CompanionDeviceManager.Callback() {
            @Override
            public void onAssociationPending(@NonNull IntentSender chooserLauncher) {
                cancelTimeout();
                // Checked before finished, so a late callback after release marks the request done
                // and touches neither storage nor observation.
                if (ignoreIfReleased()) return;
                // 交由应用 UI 层启动 chooser
                if (!finished.get()) {
                    handleAssociationPending(chooserLauncher, request, callback, finished);
                }
            }

            @Override
            @Deprecated
            public void onDeviceFound(@NonNull IntentSender chooserLauncher) {
                // Deprecated counterpart of onAssociationPending, handled the same way.
                cancelTimeout();
                if (ignoreIfReleased()) return;
                if (!finished.get()) {
                    handleAssociationPending(chooserLauncher, request, callback, finished);
                }
            }

            @Override
            public void onAssociationCreated(@NonNull AssociationInfo associationInfo) {
                cancelTimeout();
                if (ignoreIfReleased()) return;
                // Winning finished here also stops any legacy poll through clearPendingAssociation
                // before the device is saved and observed.
                if (finished.compareAndSet(false, true)) {
                    associationInProgress.set(false);
                    clearPendingAssociation();
                    handleAssociationCreated(associationInfo, request.getDeviceType(), callback);
                }
            }

            // Overload that carries a result code; the error is classified by mapSystemResultCode,
            // which falls back to the message text.
            public void onFailure(int resultCode, @Nullable CharSequence errorCode) {
                cancelTimeout();
                if (ignoreIfReleased()) return;
                if (finished.compareAndSet(false, true)) {
                    associationInProgress.set(false);
                    clearPendingAssociation();
                    // @brief 用 resultCode 推断特定失败场景（API 34+ 提供具体 resultCode）
                    String msg = errorCode != null ? errorCode.toString() : "Association failed";
                    CdmBleError error = mapSystemResultCode(resultCode, msg);
                    callback.onFailure(error, msg);
                    L.e(TAG, "Association failed: resultCode=" + resultCode + ", msg=" + msg);
                }
            }

            @Override
            public void onFailure(@Nullable CharSequence errorCode) {
                cancelTimeout();
                if (ignoreIfReleased()) return;
                if (finished.compareAndSet(false, true)) {
                    associationInProgress.set(false);
                    clearPendingAssociation();
                    String msg = errorCode != null ? errorCode.toString() : "Association failed";
                    CdmBleError error = CdmBleError.fromMessage(msg);
                    callback.onFailure(error, msg);
                    L.e(TAG, "Association failed: " + msg);
                }
            }

            // The removal is skipped when no timeout was created, which is the case when
            // timeoutMillis is zero or less.
            private void cancelTimeout() {
                if (timeoutRunnable != null) {
                    mainHandler.removeCallbacks(timeoutRunnable);
                }
            }

            // @brief manager 已 release 时忽略晚到回调，避免写 storage / 起 observation
            private boolean ignoreIfReleased() {
                if (!released) {
                    return false;
                }
                // Marks the request finished so that neither the timeout nor a poll can still
                // report to the caller.
                finished.set(true);
                associationInProgress.set(false);
                clearPendingAssociation();
                L.w(TAG, "Ignoring association callback after manager released");
                return true;
            }
        };

        try {
            // From API 33 the executor overload runs with the application context's main executor.
            // Older versions use the Handler overload, which here requires an Activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                associateWithExecutor(associationRequest, companionCallback);
            } else {
                // 需 Activity context；无则抛出 IllegalStateException
                associateWithHandler(associationRequest, companionCallback);
            }

            // The timeout is posted only after associate() has returned without throwing, so a
            // failed start never leaves a timer behind.
            if (timeoutRunnable != null) {
                mainHandler.postDelayed(timeoutRunnable, timeoutMillis);
                L.i(TAG, "Association scan timeout set: " + timeoutMillis + "ms");
            }
        } catch (Exception e) {
            // Any exception while starting, including the IllegalStateException for a missing
            // Activity below API 33, clears the flag and ends the request with ASSOCIATION_FAILED.
            if (timeoutRunnable != null) {
                mainHandler.removeCallbacks(timeoutRunnable);
            }
            associationInProgress.set(false);
            L.e(TAG, "Failed to start association", e);
            callback.onFailure(CdmBleError.ASSOCIATION_FAILED,
                    "Failed to start association: " + e.getMessage());
        }
    }

    // @brief 处理系统关联选择器 pending 回调（启动 chooser + legacy 兜底轮询）
    // @warning Only start legacy polling after chooser callback succeeded
    private void handleAssociationPending(@NonNull IntentSender chooserLauncher,
                                            CdmBleAssociationRequest request,
                                            ICdmBleAssociationCallback callback,
                                            AtomicBoolean finished) {
        try {
            // The caller launches the chooser from this callback. If it throws, the request fails,
            // unless a created callback has already won the finished flag.
            callback.onAssociationPending(chooserLauncher);
        } catch (Exception e) {
            // 仅在 callback 未完成时设置 failure，避免覆盖已成功创建的关联
            if (finished.compareAndSet(false, true)) {
                associationInProgress.set(false);
                callback.onFailure(CdmBleError.ASSOCIATION_FAILED,
                        "Failed to launch association chooser: " + e.getMessage());
            }
            L.e(TAG, "Association pending callback failed", e);
            return;
        }

        // Only below API 33; from 33 on, the outcome arrives through the system created callback.
        if (shouldStartLegacyAssociationPolling()) {
            long now = SystemClock.uptimeMillis();
            // The baseline is the normalized set of addresses associated at this moment, so only
            // an address that appears later can be taken as the new association. The pending entry
            // shares the request's finished flag with the system callbacks, so only one outcome is
            // reported.
            PendingAssociation pending = new PendingAssociation(
                    request,
                    callback,
                    snapshotAssociatedAddresses(),
                    now,
                    now + LEGACY_ASSOCIATION_RESULT_TIMEOUT_MS,
                    finished
            );
            // Replaces and stops any earlier pending poll, so each manager has at most one poll
            // chain.
            setPendingAssociation(pending);
            // The first poll runs after 300 ms; pollLegacyAssociationResult chooses the later
            // delays.
            mainHandler.postDelayed(pending.pollRunnable, LEGACY_ASSOCIATION_RESULT_INITIAL_DELAY_MS);
            L.i(TAG, "Started legacy association polling after chooser shown");
        }
    }

    /**
     * @brief 在应用 Activity callback 中转发 companion chooser 返回值。
     * @note 老 API 26-32 会通过这里补充关联结果；新 API 也可兼容处理。
     */
    public boolean handleAssociationActivityResult(int resultCode, @Nullable Intent data) {
        // Taking the pending entry first stops its poll chain, so the activity result and polling
        // cannot both report. With nothing pending, the result is ignored and false is returned.
        PendingAssociation pending = consumePendingAssociation();
        if (pending == null) {
            L.d(TAG, "handleAssociationActivityResult ignored: no pending association");
            return false;
        }

        // A non-OK result code or missing data counts as a user cancel.
        if (resultCode != Activity.RESULT_OK || data == null) {
            if (pending.finished.compareAndSet(false, true)) {
                associationInProgress.set(false);
                pending.callback.onFailure(CdmBleError.ASSOCIATION_CANCELLED,
                        "Association cancelled by user");
                L.i(TAG, "Association cancelled via activity result: resultCode=" + resultCode);
            }
            // Returns true whenever a pending entry was consumed, even if another path had already
            // finished the request.
            return true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AssociationInfo associationInfo = data.getParcelableExtra(
                    CompanionDeviceManager.EXTRA_ASSOCIATION,
                    AssociationInfo.class);
            if (associationInfo != null) {
                if (pending.finished.compareAndSet(false, true)) {
                    associationInProgress.set(false);
                    handleAssociationCreated(associationInfo, pending.deviceType, pending.callback);
                }
                return true;
            }
        }

        // Only a BluetoothDevice value under EXTRA_DEVICE is used; anything else ends in the
        // unrecognized-payload failure below.
        BluetoothDevice associatedDevice = null;
        if (data.getExtras() != null) {
            Object deviceExtra = data.getExtras().get(CompanionDeviceManager.EXTRA_DEVICE);
            if (deviceExtra instanceof BluetoothDevice) {
                associatedDevice = (BluetoothDevice) deviceExtra;
            }
        }

        if (associatedDevice != null) {
            if (pending.finished.compareAndSet(false, true)) {
                associationInProgress.set(false);
                // Goes through the BluetoothDevice overload, which stores the device with
                // association id -1 because this result carries no id.
                handleAssociationCreated(associatedDevice, pending.deviceType, pending.callback);
            }
            return true;
        }

        if (pending.finished.compareAndSet(false, true)) {
            associationInProgress.set(false);
            pending.callback.onFailure(CdmBleError.ASSOCIATION_FAILED,
                    "Unrecognized association result payload");
            L.w(TAG, "Unrecognized association result payload: extras="
                    + (data.getExtras() != null ? data.getExtras().keySet() : "null"));
        }
        return true;
    }

    @MainThread
    // @brief 取消进行中的关联
    // @warning Consume pending association + update associationInProgress = false + notify caller
    public boolean cancelPendingAssociation(String message) {
        // Consuming the entry stops its poll. Returns false when nothing is pending, for example
        // on API 33+ or before the chooser was shown.
        PendingAssociation pending = consumePendingAssociation();
        if (pending == null) {
            return false;
        }
        if (pending != null && pending.finished.compareAndSet(false, true)) {
            associationInProgress.set(false);
            // A null or blank message is replaced with "Association cancelled".
            String resolvedMessage = message == null || message.trim().isEmpty()
                    ? "Association cancelled"
                    : message;
            pending.callback.onFailure(CdmBleError.ASSOCIATION_CANCELLED, resolvedMessage);
        }
        return true;
    }

    // @brief 判断是否需要启动 legacy association polling（API 33+ 用 callback 直接回调，无需轮询）
    private boolean shouldStartLegacyAssociationPolling() { return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU; }

    /**
     * Used when the callback has already failed once; a throwing onFailure is logged and
     * swallowed.
     */
    private void notifyAssociationFailure(@NonNull ICdmBleAssociationCallback callback,
                                           CdmBleError error, String message) {
        try {
            callback.onFailure(error, message);
        } catch (Exception callbackException) {
            L.e(TAG, "Association failure callback threw exception", callbackException);
        }
    }

    // @brief 映射系统 resultCode 到 CdmBleError
    // @warning Only API 34+ uses resultCode; lower versions use message-based classification
    // @param errorCode raw resultCode from CompanionDeviceManager
    // @param msg fallback message-based classification
    // @return mapped CdmBleError
    private static CdmBleError mapSystemResultCode(int errorCode, String msg) {
        // API 34+：0/1 视为取消，2 视为超时，4 视为权限问题，其余按 message 分类
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            switch (errorCode) {
                case 0:
                case 1:
                    return CdmBleError.ASSOCIATION_CANCELLED;
                case 2:
                    return CdmBleError.SCAN_TIMEOUT;
                case 4:
                    return CdmBleError.PERMISSION_DENIED;
                default:
                    break;
            }
        }
        return CdmBleError.fromMessage(msg);
    }

    // @brief 关联执行（API 33+：Executor 模式，Main 线程处理回调）
    private void associateWithExecutor(AssociationRequest request, CompanionDeviceManager.Callback callback) {
        // Callbacks arrive on the main thread through the application context's main executor, the
        // same thread that runs the timeout and poll runnables.
        companionDeviceManager.associate(request, context.getMainExecutor(), callback);
    }

    @SuppressWarnings("deprecation")
    // @brief 关联执行（API 26-32：Handler 模式，依赖 Activity context）
    // @warning Requires live Activity context; application context unsupported for associate() on API 26-32
    private void associateWithHandler(AssociationRequest request, CompanionDeviceManager.Callback callback) {
        // The Activity is read from the weak reference at call time. A collected or non-Activity
        // context throws, and executeAssociation turns that into ASSOCIATION_FAILED.
        Context current = originalContextRef.get();
        if (!(current instanceof Activity)) {
            throw new IllegalStateException(
                    "CDM associate on API 26-32 requires Activity context. "
                    + "Pass an Activity to CdmBleManager constructor.");
        }
        CompanionDeviceManager cdm = (CompanionDeviceManager)
                current.getSystemService(Context.COMPANION_DEVICE_SERVICE);
        Objects.requireNonNull(cdm, "CompanionDeviceManager not available from Activity context");
        // The Handler argument is null, so the platform's default callback thread is used.
        cdm.associate(request, callback, null);
    }

    private void handleAssociationCreated(AssociationInfo info, CdmBleDeviceType deviceType,
                                           ICdmBleAssociationCallback callback) {
        // A created association without a readable MAC address is reported as ASSOCIATION_FAILED,
        // and nothing is stored.
        String address = getDeviceAddress(info);
        if (address == null) {
            callback.onFailure(CdmBleError.ASSOCIATION_FAILED,
                    "Failed to get device address");
            return;
        }

        // Keeps the system association id for later by-id operations; the name is left null and
        // resolved from the adapter in the shared overload.
        handleAssociationCreated(address, null, deviceType, info.getId(), callback);
    }

    private void handleAssociationCreated(@NonNull BluetoothDevice device,
                                          @NonNull CdmBleDeviceType deviceType,
                                          @NonNull ICdmBleAssociationCallback callback) {
        // Reading the name may throw; a failure leaves it null, so the adapter lookup in the
        // shared overload tries again.
        String name = null;
        try {
            name = device.getName();
        } catch (Exception e) {
            L.w(TAG, "Failed to read legacy association device name", e);
        }
        // -1 marks an unknown association id.
        handleAssociationCreated(device.getAddress(), name, deviceType, -1, callback);
    }

    private void handleAssociationCreated(String rawAddress,
                                          @Nullable String deviceName,
                                          CdmBleDeviceType deviceType,
                                          int associationId,
                                          ICdmBleAssociationCallback callback) {
        // Every success path passes through this normalization; a malformed address fails the
        // request instead of being stored.
        String address = MacAddressUtil.normalize(rawAddress);
        if (address == null) {
            callback.onFailure(CdmBleError.ASSOCIATION_FAILED,
                    "Invalid MAC address format: " + rawAddress);
            return;
        }

        String deviceNameResolved = deviceName;
        // Falls back to the adapter's view of the device name; a failure there only loses the
        // name.
        if (deviceNameResolved == null) {
            try {
                BluetoothDevice device = bluetoothAdapter != null
                        ? bluetoothAdapter.getRemoteDevice(address)
                        : null;
                if (device != null) {
                    deviceNameResolved = device.getName();
                }
            } catch (Exception e) {
                L.w(TAG, "Failed to get device name", e);
            }
        }

        CdmBleDevice bleDevice = new CdmBleDevice.Builder()
                .setDeviceType(deviceType)
                .setName(deviceNameResolved)
                .setAddress(address)
                .setAssociated(true)
                .setAssociationId(associationId)
                .build();

        // Saved before observation starts, so the device is on record even if observation then
        // fails.
        storage.saveDevice(bleDevice);

        // 关联成功后自动启动后台存在性观察（失败不阻塞主流程）
        CdmBleOperationResult observingResult = startObservingDeviceWithResult(address);
        L.i(TAG, "Association created: " + bleDevice + ", observingResult=" + observingResult);
        callback.onAssociationCreated(bleDevice);
    }

    // ================================================================
    //  Association lifecycle
    // ================================================================

    // @brief 查询指定 MAC 是否已通过 CDM 关联（地址标准化后比对）
    // @param address 任意大小写/带冒号的 MAC 地址
    // @return true if CDM 持有该设备关联
    // @note Compares using MacAddressUtil.normalize for case-insensitive matching
    public boolean isDeviceAssociated(String address) {
        // Without CDM nothing can be associated, so the answer is false.
        if (companionDeviceManager == null) {
            return false;
        }
        String normalizedTarget = MacAddressUtil.normalize(address);
        if (normalizedTarget == null) {
            L.w(TAG, "Invalid MAC address format for isDeviceAssociated: " + address);
            return false;
        }
        try {
            // @brief 地址标准化后比对，防大小写/冒号格式不一致导致漏判
            List<String> addresses = getAssociatedDeviceAddresses();
            for (String address1 : addresses) {
                if (normalizedTarget.equals(MacAddressUtil.normalize(address1))) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            L.e(TAG, "Failed to check association status", e);
            return false;
        }
    }

    /**
     * @brief 查询已关联设备地址列表（兼容 API 26-34+）。
     * @note API 33 以下使用 getAssociations()，API 33+ 使用 getMyAssociations()
     *       并从 AssociationInfo 中提取地址。
     * @return 已关联设备的 MAC 地址列表（可能为空）
     */
    public List<String> getAssociatedDeviceAddresses() {
        if (companionDeviceManager == null) return Collections.emptyList();
        try {
            // From API 33 the app's own associations are listed as AssociationInfo and their
            // addresses extracted, skipping entries without a MAC. The strings keep the platform's
            // formatting, so callers normalize them before comparing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                List<AssociationInfo> associations = companionDeviceManager.getMyAssociations();
                List<String> addresses = new ArrayList<>();
                for (AssociationInfo info : associations) {
                    String addr = getDeviceAddress(info);
                    if (addr != null) {
                        addresses.add(addr);
                    }
                }
                L.d(TAG, "getAssociatedDeviceAddresses (API33+): " + addresses);
                return addresses;
            } else {
                @SuppressWarnings("deprecation")
                List<String> legacyAddresses = companionDeviceManager.getAssociations();
                L.d(TAG, "getAssociatedDeviceAddresses (legacy): " + legacyAddresses);
                // A null legacy list becomes an empty list, so callers never receive null.
                return legacyAddresses != null ? legacyAddresses : Collections.emptyList();
            }
        } catch (Exception e) {
            L.e(TAG, "Failed to get associated device addresses", e);
            return Collections.emptyList();
        }
    }

    /**
     * @brief 查询已关联设备完整信息列表（结合系统关联状态 + 本地 Storage 元数据）。
     * @return 已关联设备完整信息列表（可能为空）
     */
    public List<CdmBleDevice> getAssociatedDevices() {
        // Each system-listed address yields one entry: stored metadata when found, otherwise a
        // bare associated device with only the address. Devices present only in storage are not
        // returned.
        List<String> addresses = getAssociatedDeviceAddresses();
        List<CdmBleDevice> devices = new ArrayList<>();
        for (String address : addresses) {
            CdmBleDevice stored = storage.getDevice(address);
            if (stored != null) {
                devices.add(stored);
            } else {
                devices.add(new CdmBleDevice.Builder()
                        .setAddress(address)
                        .setAssociated(true)
                        .build());
            }
        }
        return devices;
    }

    // @brief 解除 CDM 关联
    // @return true 仅当 disassociateWithResult 返回 SUCCESS
    public boolean disassociate(String address) {
        CdmBleOperationResult result = disassociateWithResult(address);
        // REVOKED, NOT_ASSOCIATED, UNSUPPORTED, RELEASED and error results all map to false.
        return result.getStatus() == CdmBleOperationStatus.SUCCESS;
    }

    @SuppressLint("NewApi")
    // @brief 解除 CDM 关联并返回详细结果（API 33+ 优先用 associationId disassociate）
    // @warning REVOKED（关联已废）/ NOT_ASSOCIATED（从未关联）时不调用系统 disassociate
    public CdmBleOperationResult disassociateWithResult(String address) {
        // @brief 拒绝在 release 后操作
        if (released) {
            return CdmBleOperationResult.failure(CdmBleOperationStatus.RELEASED,
                    CdmBleError.RELEASED, address, "Manager has been released");
        }
        if (companionDeviceManager == null) {
            return unsupportedResult(address, "CompanionDeviceManager not available for disassociate");
        }
        String normalizedAddr = MacAddressUtil.normalize(address);
        if (normalizedAddr == null) {
            L.w(TAG, "Invalid MAC address format for disassociate: " + address);
            return invalidAddressResult(address, "Invalid MAC address format: " + address);
        }

        // REVOKED means the system no longer lists the address but storage still has it; local
        // state is cleaned up and no system call is made.
        AssociationAvailability availability = getAssociationAvailability(normalizedAddr);
        if (availability == AssociationAvailability.REVOKED) {
            relinquishObservationOwnership(normalizedAddr);
            storage.removeDevice(normalizedAddr);
            String message = "Association already revoked for address: " + normalizedAddr;
            L.w(TAG, message);
            return CdmBleOperationResult.failure(CdmBleOperationStatus.REVOKED,
                    CdmBleError.ASSOCIATION_REVOKED, normalizedAddr, message);
        }
        if (availability == AssociationAvailability.NOT_ASSOCIATED) {
            // In the NOT_ASSOCIATED case storage has nothing to remove, so only ownership is
            // dropped.
            relinquishObservationOwnership(normalizedAddr);
            String message = "No CDM association found for address: " + normalizedAddr;
            L.w(TAG, message);
            return CdmBleOperationResult.failure(CdmBleOperationStatus.NOT_ASSOCIATED,
                    CdmBleError.DEVICE_NOT_ASSOCIATED, normalizedAddr, message);
        }

        // @brief 仅 stop 本 manager 拥有的 observation
        if (ownsObservation(normalizedAddr)) {
            CdmBleOperationResult stopResult = stopObservingDeviceWithResult(normalizedAddr);
            if (!stopResult.isSuccess()
                    && !stopResult.isRevoked()
                    && stopResult.getStatus() != CdmBleOperationStatus.NOT_ASSOCIATED) {
                L.w(TAG, "disassociateWithResult stop observing returned: " + stopResult);
            }
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // 优先用 associationId disassociate
                int associationId = findAssociationIdForAddress(normalizedAddr);
                if (associationId >= 0) {
                    companionDeviceManager.disassociate(associationId);
                } else {
                    // 若 associationId 不存在，回落用 address
                    L.w(TAG, "AssociationId not found, falling back to legacy disassociate: " + normalizedAddr);
                    @SuppressWarnings("deprecation")
                    String legacyAddress = normalizedAddr;
                    companionDeviceManager.disassociate(legacyAddress);
                }
            } else {
                @SuppressWarnings("deprecation")
                String addressCleaned = normalizedAddr;
                companionDeviceManager.disassociate(addressCleaned);
            }

            // 删除本地存储并释放 observation 拥有权
            storage.removeDevice(normalizedAddr);
            relinquishObservationOwnership(normalizedAddr);
            L.i(TAG, "Device disassociated: " + normalizedAddr);
            return CdmBleOperationResult.success(normalizedAddr,
                    "Device disassociated: " + normalizedAddr, true);
        } catch (Exception e) {
            L.e(TAG, "Failed to disassociate device", e);
            return errorResult(CdmBleError.DISASSOCIATE_FAILED, normalizedAddr,
                    "Failed to disassociate device: " + e.getMessage());
        }
    }

    @SuppressLint("NewApi")
    // @brief 按 associationId 解除关联
    // @return true 若成功 disassociate
    public boolean disassociate(int associationId) {
        // @brief 拒绝在 release 后操作
        if (released) {
            L.w(TAG, "disassociate(id=" + associationId + ") skipped: manager released");
            return false;
        }
        // Negative ids, including the -1 used for unknown ids, are rejected without a system call.
        if (companionDeviceManager == null || associationId < 0) {
            L.w(TAG, "disassociate(id=" + associationId + ") skipped: cdm null or invalid id");
            return false;
        }
        try {
            // @brief 先释放该 id 的 observation 拥有权
            relinquishObservationOwnershipById(associationId);
            // @brief disassociate 前先 stop 该 id 的 presence observation（若平台支持）
            try {
                // Stopping presence by id exists only from API 35; its failures are swallowed so
                // the disassociate still runs.
                if (Build.VERSION.SDK_INT >= API_OBSERVING_DEVICE_PRESENCE_REQUEST) {
                    ObservingDevicePresenceRequest presenceRequest = new ObservingDevicePresenceRequest.Builder()
                            .setAssociationId(associationId)
                            .build();
                    companionDeviceManager.stopObservingDevicePresence(presenceRequest);
                }
            } catch (Exception presenceEx) {
                // 不阻塞主 disassociate 流程
            }
            companionDeviceManager.disassociate(associationId);
            L.i(TAG, "Device disassociated by id=" + associationId);
            return true;
        } catch (Exception e) {
            L.e(TAG, "Failed to disassociate by id=" + associationId, e);
            return false;
        }
    }

    // ================================================================
    //  Device presence observation (API 31+)
    //  @brief 启动/停止 CDM 设备存在性观察（Android 12+）；多 manager ownership 隔离
    // ================================================================

    // @brief 启动指定 MAC 的 CDM 存在性观察（简化调用；详细结果参见 startObservingDeviceWithResult）
    // @param address 目标 MAC（大小写 / 带冒号均可，会被标准化）
    // @return startObservingDeviceWithResult 的 isSuccess()
    // @note Observe operation may fail if already being observed by other manager
    public boolean startObservingDevice(String address) {
        return startObservingDeviceWithResult(address).isSuccess();
    }

    // @brief 启动指定 MAC 的 CDM 存在性观察（返回详细结果，附业务语义）
    // @param address 目标 MAC（大小写 / 带冒号均可，会被标准化）
    // @return CdmBleOperationResult（含 SUCCESS / 已拥有 / 他人拥有 / NOT_ASSOCIATED / UNSUPPORTED 等状态）
    public CdmBleOperationResult startObservingDeviceWithResult(String address) {
        if (released) {
            return CdmBleOperationResult.failure(CdmBleOperationStatus.RELEASED,
                    CdmBleError.RELEASED, address, "Manager has been released");
        }
        // Presence observation needs API 31; below that the call is reported as UNSUPPORTED before
        // the address is checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return unsupportedResult(address, "Device presence observation requires Android 12 (API 31) or higher");
        }
        if (companionDeviceManager == null) {
            return unsupportedResult(address, "CompanionDeviceManager not available");
        }
        String normalizedAddr = MacAddressUtil.normalize(address);
        if (normalizedAddr == null) {
            L.w(TAG, "Invalid MAC address format for startObservingDevice: " + address);
            return invalidAddressResult(address, "Invalid MAC address format: " + address);
        }
        // Same three-way gate as disassociateWithResult: revoked and never-associated addresses
        // drop any ownership and fail without a system call.
        AssociationAvailability availability = getAssociationAvailability(normalizedAddr);
        if (availability == AssociationAvailability.REVOKED) {
            relinquishObservationOwnership(normalizedAddr);
            String message = "Association already revoked for address: " + normalizedAddr;
            L.w(TAG, message);
            return CdmBleOperationResult.failure(CdmBleOperationStatus.REVOKED,
                    CdmBleError.ASSOCIATION_REVOKED, normalizedAddr, message);
        }
        if (availability == AssociationAvailability.NOT_ASSOCIATED) {
            relinquishObservationOwnership(normalizedAddr);
            String message = "No CDM association found for address: " + normalizedAddr;
            L.w(TAG, message);
            return CdmBleOperationResult.failure(CdmBleOperationStatus.NOT_ASSOCIATED,
                    CdmBleError.DEVICE_NOT_ASSOCIATED, normalizedAddr, message);
        }

        // 多 manager 隔离：本 manager 已 own，拒绝重复调用
        if (ownsObservation(normalizedAddr)) {
            return CdmBleOperationResult.noOpAlreadyOwned(normalizedAddr,
                    "Observation already owned by this manager: " + normalizedAddr);
        }
        // 多 manager 隔离：其他 manager 已 own，拒绝（避免进程级 observe 互相覆盖）
        if (isObservationOwnedByAnotherManager(normalizedAddr)) {
            return CdmBleOperationResult.noOpNotOwned(normalizedAddr,
                    CdmBleError.OBSERVATION_NOT_OWNED,
                    "Observation already owned by another manager: " + normalizedAddr);
        }

        try {
            // From API 36 the request is made by association id; below that the address overload
            // is used. A missing id here fails as NOT_ASSOCIATED even though the list check above
            // passed, for instance if the association disappears between the two reads.
            if (Build.VERSION.SDK_INT >= 36) {
                int associationId = findAssociationIdForAddress(normalizedAddr);
                if (associationId < 0) {
                    String message = "No CDM association found for address: " + normalizedAddr;
                    L.e(TAG, message);
                    return CdmBleOperationResult.failure(CdmBleOperationStatus.NOT_ASSOCIATED,
                            CdmBleError.DEVICE_NOT_ASSOCIATED, normalizedAddr, message);
                }

                ObservingDevicePresenceRequest request =
                        new ObservingDevicePresenceRequest.Builder()
                                .setAssociationId(associationId)
                                .build();
                companionDeviceManager.startObservingDevicePresence(request);
                L.i(TAG, "startObservingDevicePresence with associationId=" + associationId);
            } else {
                companionDeviceManager.startObservingDevicePresence(normalizedAddr);
                L.i(TAG, "startObservingDevicePresence for: " + normalizedAddr);
            }
            // 标记本 manager 拥有该 observation（后续 stop/release 走 ownership 校验）
            markObservationOwned(normalizedAddr);
            return CdmBleOperationResult.success(normalizedAddr,
                    "Started observing device presence: " + normalizedAddr, true);
        } catch (Exception e) {
            L.e(TAG, "Failed to start observing device: " + normalizedAddr, e);
            return errorResult(CdmBleError.ASSOCIATION_FAILED, normalizedAddr,
                    "Failed to start observing device: " + e.getMessage());
        }
    }

    // @brief 停止指定 MAC 的 CDM 存在性观察（多 manager 隔离：仅 stop 本 manager 拥有者）
    public void stopObservingDevice(String address) {
        // The result is discarded; use the WithResult variant to see not-owned, revoked or error
        // outcomes.
        stopObservingDeviceWithResult(address);
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    // @brief 按 associationId 发起 CDM 存在性观察（不依赖地址匹配）
    // @note Requires SDK >= 35
    public CdmBleOperationResult startObservingDeviceByIdWithResult(int associationId) {
        if (released) {
            return CdmBleOperationResult.failure(CdmBleOperationStatus.RELEASED,
                    CdmBleError.RELEASED, null, "Manager has been released");
        }
        // Requires API 35, the level from which ObservingDevicePresenceRequest is used in this
        // class.
        if (Build.VERSION.SDK_INT < API_OBSERVING_DEVICE_PRESENCE_REQUEST) {
            return unsupportedResult(null, "Observe by associationId requires Android 15 (API 35) or higher");
        }
        if (companionDeviceManager == null) {
            return unsupportedResult(null, "CompanionDeviceManager not available");
        }
        // Negative ids reuse the address failure kinds: INVALID_ADDRESS status with an
        // INVALID_MAC_ADDRESS error.
        if (associationId < 0) {
            return CdmBleOperationResult.failure(CdmBleOperationStatus.INVALID_ADDRESS,
                    CdmBleError.INVALID_MAC_ADDRESS, null,
                    "Invalid associationId: " + associationId);
        }
        // 多 manager 隔离：检查 by-id ownership（拒绝重复/其他 manager 持有）
        if (ownsObservationById(associationId)) {
            return CdmBleOperationResult.noOpAlreadyOwned(null,
                    "Observation already owned by this manager: id=" + associationId);
        }
        if (isObservationOwnedByAnotherManagerById(associationId)) {
            return CdmBleOperationResult.noOpNotOwned(null,
                    CdmBleError.OBSERVATION_NOT_OWNED,
                    "Observation already owned by another manager: id=" + associationId);
        }
        try {
            ObservingDevicePresenceRequest request =
                    new ObservingDevicePresenceRequest.Builder()
                            .setAssociationId(associationId)
                            .build();
            companionDeviceManager.startObservingDevicePresence(request);
            // Ownership is recorded only in the id map, so address-based checks for the same
            // device do not see it.
            markObservationOwnedById(associationId);
            L.i(TAG, "startObservingDevicePresence by id=" + associationId);
            return CdmBleOperationResult.success(null,
                    "Started observing device presence by id=" + associationId, true);
        } catch (Exception e) {
            L.e(TAG, "Failed to start observing by id=" + associationId, e);
            return errorResult(CdmBleError.ASSOCIATION_FAILED, null,
                    "Failed to start observing by id: " + e.getMessage());
        }
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    // @brief 按 associationId 停止 CDM 存在性观察
    public CdmBleOperationResult stopObservingDeviceByIdWithResult(int associationId) {
        if (released) {
            return CdmBleOperationResult.failure(CdmBleOperationStatus.RELEASED,
                    CdmBleError.RELEASED, null, "Manager has been released");
        }
        if (Build.VERSION.SDK_INT < API_OBSERVING_DEVICE_PRESENCE_REQUEST
                || companionDeviceManager == null) {
            return unsupportedResult(null, "Stop observe by associationId is not supported on this platform");
        }
        if (associationId < 0) {
            return CdmBleOperationResult.failure(CdmBleOperationStatus.INVALID_ADDRESS,
                    CdmBleError.INVALID_MAC_ADDRESS, null,
                    "Invalid associationId: " + associationId);
        }
        // 多 manager 隔离：仅 stop 本 manager 拥有者
        if (!ownsObservationById(associationId)) {
            return CdmBleOperationResult.noOpNotOwned(null,
                    CdmBleError.OBSERVATION_NOT_OWNED,
                    "Observation not owned by this manager: id=" + associationId);
        }
        try {
            ObservingDevicePresenceRequest request =
                    new ObservingDevicePresenceRequest.Builder()
                            .setAssociationId(associationId)
                            .build();
            companionDeviceManager.stopObservingDevicePresence(request);
            // Ownership is dropped only after the system stop returns. After a throw this manager
            // stays the owner, so a later stop or release can try again; release drops the entry
            // either way.
            relinquishObservationOwnershipById(associationId);
            L.i(TAG, "stopObservingDevicePresence by id=" + associationId);
            return CdmBleOperationResult.success(null,
                    "Stopped observing device presence by id=" + associationId, true);
        } catch (Exception e) {
            L.w(TAG, "Failed to stop observing by id=" + associationId, e);
            return errorResult(CdmBleError.ASSOCIATION_FAILED, null,
                    "Failed to stop observing by id: " + e.getMessage());
        }
    }

    // ----- by-id ownership helpers -----

    private boolean ownsObservationById(int associationId) {
        // An id that nobody registered counts as owned by no one; the null check comes before the
        // unboxed comparison.
        synchronized (OBSERVING_OWNERSHIP_LOCK) {
            Integer owner = OBSERVING_ID_OWNERS.get(associationId);
            return owner != null && owner == managerInstanceId;
        }
    }

    private boolean isObservationOwnedByAnotherManagerById(int associationId) {
        synchronized (OBSERVING_OWNERSHIP_LOCK) {
            Integer owner = OBSERVING_ID_OWNERS.get(associationId);
            // True only when a different manager registered the id; an unregistered id is free.
            return owner != null && owner != managerInstanceId;
        }
    }

    private void markObservationOwnedById(int associationId) {
        synchronized (OBSERVING_OWNERSHIP_LOCK) {
            // put overwrites any earlier owner; the start path checks
            // isObservationOwnedByAnotherManagerById before calling this.
            OBSERVING_ID_OWNERS.put(associationId, managerInstanceId);
        }
    }

    private void relinquishObservationOwnershipById(int associationId) {
        synchronized (OBSERVING_OWNERSHIP_LOCK) {
            Integer owner = OBSERVING_ID_OWNERS.get(associationId);
            // Only this manager's entry is removed; an id owned by another manager is left
            // untouched.
            if (owner != null && owner == managerInstanceId) {
                OBSERVING_ID_OWNERS.remove(associationId);
            }
        }
    }

    /* Snapshot helpers for release() cleanup */
    // @brief 快照本 manager 拥有的 associationId observation（用于 release 时批量 stop）
    private List<Integer> snapshotOwnedObservingIds() {
        // Copied under the lock so release() can stop each id without iterating the live map,
        // since the stop itself takes the same lock.
        List<Integer> ids = new ArrayList<>();
        synchronized (OBSERVING_OWNERSHIP_LOCK) {
            for (Map.Entry<Integer, Integer> entry : OBSERVING_ID_OWNERS.entrySet()) {
                if (entry.getValue() != null && entry.getValue() == managerInstanceId) {
                    ids.add(entry.getKey());
                }
            }
        }
        return ids;
    }

    // @brief 停止指定 MAC 的 CDM 存在性观察（返回详细结果，多 manager 隔离仅 stop 自己拥有的）
    // @return CdmBleOperationResult 业务语义状态
    public CdmBleOperationResult stopObservingDeviceWithResult(String address) {
        if (released) {
            return CdmBleOperationResult.failure(CdmBleOperationStatus.RELEASED,
                    CdmBleError.RELEASED, address, "Manager has been released");
        }
        // Below API 31 or without CDM there is nothing to stop, and UNSUPPORTED is returned before
        // ownership is looked at.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || companionDeviceManager == null) {
            return unsupportedResult(address, "Device presence observation stop is not supported on this platform");
        }
        String normalizedAddr = MacAddressUtil.normalize(address);
        if (normalizedAddr == null) {
            L.w(TAG, "Invalid MAC address format for stopObservingDevice: " + address);
            return invalidAddressResult(address, "Invalid MAC address format: " + address);
        }
        AssociationAvailability availability = getAssociationAvailability(normalizedAddr);
        if (availability == AssociationAvailability.REVOKED) {
            relinquishObservationOwnership(normalizedAddr);
            String message = "Association already revoked for address: " + normalizedAddr;
            L.w(TAG, message);
            return CdmBleOperationResult.failure(CdmBleOperationStatus.REVOKED,
                    CdmBleError.ASSOCIATION_REVOKED, normalizedAddr, message);
        }
        if (availability == AssociationAvailability.NOT_ASSOCIATED) {
            relinquishObservationOwnership(normalizedAddr);
            String message = "No CDM association found for address: " + normalizedAddr;
            L.w(TAG, message);
            return CdmBleOperationResult.failure(CdmBleOperationStatus.NOT_ASSOCIATED,
                    CdmBleError.DEVICE_NOT_ASSOCIATED, normalizedAddr, message);
        }
        // 多 manager 隔离：仅 stop 自己拥有的
        if (!ownsObservation(normalizedAddr)) {
            return CdmBleOperationResult.noOpNotOwned(normalizedAddr,
                    CdmBleError.OBSERVATION_NOT_OWNED,
                    "Observation not owned by this manager: " + normalizedAddr);
        }
        try {
            // From API 36, a missing association id skips the system call, but ownership is still
            // dropped and success is reported.
            if (Build.VERSION.SDK_INT >= 36) {
                // API 36+: 使用 associationId 方式 stop observing
                int associationId = findAssociationIdForAddress(normalizedAddr);
                if (associationId >= 0) {
                    ObservingDevicePresenceRequest request =
                            new ObservingDevicePresenceRequest.Builder()
                                    .setAssociationId(associationId)
                                    .build();
                    companionDeviceManager.stopObservingDevicePresence(request);
                }
            } else {
                // API 31-35: 使用 address 方式
                companionDeviceManager.stopObservingDevicePresence(normalizedAddr);
            }
            relinquishObservationOwnership(normalizedAddr);
            L.i(TAG, "Stopped observing device presence: " + normalizedAddr);
            return CdmBleOperationResult.success(normalizedAddr,
                    "Stopped observing device presence: " + normalizedAddr, true);
        } catch (Exception e) {
            L.w(TAG, "Failed to stop observing device: " + normalizedAddr, e);
            return errorResult(CdmBleError.ASSOCIATION_FAILED, normalizedAddr,
                    "Failed to stop observing device: " + e.getMessage());
        }
    }

    // ================================================================
    //  Helpers
    // ================================================================

    @Nullable
    // @brief 从 AssociationInfo 提取 MAC 地址，失败时返回 null
    private String getDeviceAddress(AssociationInfo info) {
        // A null MAC address and any exception both yield null, which callers treat as an
        // association they cannot use.
        try {
            MacAddress macAddress = info.getDeviceMacAddress();
            return macAddress != null ? macAddress.toString() : null;
        } catch (Exception e) {
            L.e(TAG, "Failed to get device address", e);
            return null;
        }
    }

    // @brief 按标准化地址查找 associationId（getMyAssociations），未找到返回 -1
    private int findAssociationIdForAddress(String address) {
        // Linear scan over getMyAssociations that compares normalized addresses ignoring case;
        // returns the first match's id, or -1 on no match or on any exception.
        try {
            for (AssociationInfo info : companionDeviceManager.getMyAssociations()) {
                String addr = getDeviceAddress(info);
                if (addr != null && address.equalsIgnoreCase(MacAddressUtil.normalize(addr))) {
                    return info.getId();
                }
            }
        } catch (Exception e) {
            L.e(TAG, "Failed to find associationId for: " + address, e);
        }
        return -1;
    }

    /**
     * ASSOCIATED if the live system list holds the address; otherwise REVOKED when local storage
     * still has it, else NOT_ASSOCIATED. Example: a device saved here and later dropped from the
     * system list by something other than this manager reads as REVOKED.
     */
    private AssociationAvailability getAssociationAvailability(String address) {
        if (containsNormalizedAddress(getAssociatedDeviceAddresses(), address)) {
            return AssociationAvailability.ASSOCIATED;
        }
        return storage.hasDevice(address)
                ? AssociationAvailability.REVOKED
                : AssociationAvailability.NOT_ASSOCIATED;
    }

    /**
     * Logs and wraps the message as UNSUPPORTED / UNSUPPORTED_VERSION; the address is null for
     * by-id calls.
     */
    private CdmBleOperationResult unsupportedResult(String address, String message) {
        L.w(TAG, message + ", address=" + address);
        return CdmBleOperationResult.failure(CdmBleOperationStatus.UNSUPPORTED,
                CdmBleError.UNSUPPORTED_VERSION, address, message);
    }

    private CdmBleOperationResult invalidAddressResult(String address, String message) {
        return CdmBleOperationResult.failure(CdmBleOperationStatus.INVALID_ADDRESS,
                CdmBleError.INVALID_MAC_ADDRESS, address, message);
    }

    private CdmBleOperationResult errorResult(CdmBleError error, String address, String message) {
        return CdmBleOperationResult.failure(CdmBleOperationStatus.ERROR, error, address, message);
    }

    // ================================================================
    //  Multi-manager observation ownership（多 manager 隔离，防进程级 observe/stop 互相覆盖）
    // ================================================================

    // @brief 本 manager 是否拥有该地址的 observation（owner == managerInstanceId）
    // @param address 标准化后 MAC 地址
    // @return true 若本 manager 拥有，否则 false
    private boolean ownsObservation(String address) {
        // Callers pass normalized addresses; the map compares keys as exact strings, so an address
        // that was not normalized would not match.
        synchronized (OBSERVING_OWNERSHIP_LOCK) {
            Integer owner = OBSERVING_ADDRESS_OWNERS.get(address);
            return owner != null && owner == managerInstanceId;
        }
    }

    // @brief 其他 manager 是否拥有该地址 observation
    private boolean isObservationOwnedByAnotherManager(String address) {
        synchronized (OBSERVING_OWNERSHIP_LOCK) {
            Integer owner = OBSERVING_ADDRESS_OWNERS.get(address);
            return owner != null && owner != managerInstanceId;
        }
    }

    // @brief 标记本 manager 拥有该地址 observation（多 manager 隔离登记）
    private void markObservationOwned(String address) {
        synchronized (OBSERVING_OWNERSHIP_LOCK) {
            // The shared map and this instance's set are updated together under the lock;
            // release() iterates the set.
            OBSERVING_ADDRESS_OWNERS.put(address, managerInstanceId);
            ownedObservingAddresses.add(address);
        }
    }

    // @brief 释放本 manager 对该地址的 observation 拥有权（stop 后回收）
    private void relinquishObservationOwnership(String address) {
        synchronized (OBSERVING_OWNERSHIP_LOCK) {
            // The shared map entry is removed only if this manager owns it, but the address is
            // always dropped from the local set.
            Integer owner = OBSERVING_ADDRESS_OWNERS.get(address);
            if (owner != null && owner == managerInstanceId) {
                OBSERVING_ADDRESS_OWNERS.remove(address);
            }
            ownedObservingAddresses.remove(address);
        }
    }

    // @brief release 时快照本 manager 待 stop 的地址列表（避免遍历期间并发修改）
    private List<String> snapshotOwnedObservingAddresses() {
        synchronized (OBSERVING_OWNERSHIP_LOCK) {
            return new ArrayList<>(ownedObservingAddresses);
        }
    }

    /**
     * Marks the replaced entry completed under the lock, so a poll already running for it stops at
     * its next check; its runnable is then removed outside the lock.
     */
    private void setPendingAssociation(PendingAssociation pendingAssociation) {
        PendingAssociation previous;
        synchronized (pendingAssociationLock) {
            previous = this.pendingAssociation;
            if (previous != null) {
                previous.completed.set(true);
            }
            this.pendingAssociation = pendingAssociation;
        }
        if (previous != null) {
            mainHandler.removeCallbacks(previous.pollRunnable);
        }
    }

    private void clearPendingAssociation() {
        PendingAssociation previous;
        synchronized (pendingAssociationLock) {
            previous = pendingAssociation;
            clearPendingAssociationLocked();
        }
        if (previous != null) {
            mainHandler.removeCallbacks(previous.pollRunnable);
        }
    }

    /**
     * Must be called with pendingAssociationLock held; removing the runnable is left to the
     * caller.
     */
    private void clearPendingAssociationLocked() {
        PendingAssociation current = pendingAssociation;
        if (current != null) {
            current.completed.set(true);
            pendingAssociation = null;
        }
    }

    /**
     * Takes the pending entry in one locked step. After this no poll for it will report, because
     * completed is set and pendingAssociation no longer points to it.
     */
    private PendingAssociation consumePendingAssociation() {
        PendingAssociation pending;
        synchronized (pendingAssociationLock) {
            pending = pendingAssociation;
            if (pending == null) {
                return null;
            }
            pendingAssociation = null;
            pending.completed.set(true);
        }
        mainHandler.removeCallbacks(pending.pollRunnable);
        return pending;
    }

    // @brief 轮询老 API（26-32）关联结果
    // @warning API 33+ 直接走 onAssociationCreated callback；老 API 无该 callback 只能轮询
    private void pollLegacyAssociationResult(@NonNull PendingAssociation pending) {
        // Quick exits: the manager was released, this entry was superseded or consumed, or the
        // request was finished by another path.
        if (released || pending.completed.get() || pending.finished.get()) {
            return;
        }
        // The identity check under the lock makes a poll for a replaced entry stop quietly.
        synchronized (pendingAssociationLock) {
            if (pendingAssociation != pending) {
                return;
            }
        }

        // Runs on the main thread through mainHandler and queries the system list on each poll.
        String associatedAddress = detectAssociatedAddress(pending);
        if (associatedAddress != null) {
            // finishPendingAssociation must win before the shared finished flag. If an activity
            // result or cancel has already consumed the entry, this poll stops without reporting.
            if (finishPendingAssociation(pending)
                    && pending.finished.compareAndSet(false, true)) {
                associationInProgress.set(false);
                L.i(TAG, "Legacy association detected by polling: " + associatedAddress);
                handleAssociationCreated(associatedAddress, null, pending.deviceType,
                        -1, pending.callback);
            }
            return;
        }

        long now = SystemClock.uptimeMillis();
        // Past the 30 s deadline the request fails with ASSOCIATION_FAILED, using the same
        // two-step claim.
        if (now >= pending.deadlineUptimeMs) {
            if (finishPendingAssociation(pending)
                    && pending.finished.compareAndSet(false, true)) {
                associationInProgress.set(false);
                pending.callback.onFailure(CdmBleError.ASSOCIATION_FAILED,
                        "Association result not detected after chooser shown");
                L.w(TAG, "Association result not detected after chooser shown, request="
                        + pending.request);
            }
            return;
        }

        // Fast 500 ms polls during the first 5 s after polling began, then 1 s polls; for example,
        // 3200 ms in gives 500 and 7000 ms in gives 1000.
        long delay = now - pending.startedAtUptimeMs < LEGACY_ASSOCIATION_RESULT_FAST_POLL_WINDOW_MS
                ? LEGACY_ASSOCIATION_RESULT_FAST_POLL_INTERVAL_MS
                : LEGACY_ASSOCIATION_RESULT_SLOW_POLL_INTERVAL_MS;
        mainHandler.postDelayed(pending.pollRunnable, delay);
    }

    /**
     * Returns true only to the caller that detaches the current entry and flips completed;
     * pendingAssociation is cleared even when completed was already set.
     */
    private boolean finishPendingAssociation(@NonNull PendingAssociation pending) {
        synchronized (pendingAssociationLock) {
            if (pendingAssociation != pending) {
                return false;
            }
            pendingAssociation = null;
            if (!pending.completed.compareAndSet(false, true)) {
                return false;
            }
        }
        mainHandler.removeCallbacks(pending.pollRunnable);
        return true;
    }

    @Nullable
    // @brief 检测老 API 新增的已关联地址（排除 baseline，并与 request 匹配）
    // @param pending 待配对请求
    // @return 检测到的已关联地址，若未发现 null
    private String detectAssociatedAddress(@NonNull PendingAssociation pending) {
        List<String> currentAssociations = getAssociatedDeviceAddresses();
        String requestAddress = pending.normalizedRequestAddress;
        // With an address filter, only that exact normalized address counts, and only if it was
        // absent from the baseline; a device associated before the chooser appeared is never
        // reported.
        if (requestAddress != null) {
            return !pending.baselineAddresses.contains(requestAddress)
                    && containsNormalizedAddress(currentAssociations, requestAddress)
                    ? requestAddress
                    : null;
        }

        // Without an address filter, the first new address that passes the name check wins; when
        // several are new, list order decides.
        for (String address : currentAssociations) {
            String normalized = MacAddressUtil.normalize(address);
            if (normalized != null
                    && !pending.baselineAddresses.contains(normalized)
                    && matchesPendingRequest(pending, normalized)) {
                return normalized;
            }
        }
        return null;
    }

    private boolean matchesPendingRequest(@NonNull PendingAssociation pending,
                                          @NonNull String address) {
        // No name filter means any new address matches.
        if (!pending.request.hasNameFilter()) {
            return true;
        }
        // A device whose name is unavailable or blank cannot match a name filter, so polling keeps
        // waiting for another address or the deadline.
        String deviceName = getBluetoothDeviceName(address);
        if (deviceName == null || deviceName.trim().isEmpty()) {
            return false;
        }
        Pattern namePattern = pending.request.getNamePattern();
        if (namePattern != null) {
            // matches() is tried first, then find(), so the pattern may match anywhere in the
            // name. Example: the pattern Band matches both "Band" and "My Band 7".
            return namePattern.matcher(deviceName).matches()
                    || namePattern.matcher(deviceName).find();
        }
        String namePrefix = pending.request.getNamePrefix();
        // Prefix check that ignores case and uses no regex; for example, prefix "band" accepts
        // "BAND-7". It is reached only when a name filter exists but no pattern does, and a null
        // prefix then fails.
        return namePrefix != null && deviceName.regionMatches(true, 0, namePrefix, 0, namePrefix.length());
    }

    /**
     * Each candidate is normalized before comparing, and the address passed in must already be
     * normalized.
     */
    private boolean containsNormalizedAddress(List<String> addresses, @NonNull String address) {
        for (String candidate : addresses) {
            if (address.equals(MacAddressUtil.normalize(candidate))) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    // @brief 获取 BluetoothDevice 名称（用于名称过滤比对）
    // @warning 异常不抛只 log 并返回 null
    // @param address 标准化后 MAC 地址
    // @return 设备名称，若不可用 null
    private String getBluetoothDeviceName(String address) {
        try {
            BluetoothDevice device = bluetoothAdapter != null
                    ? bluetoothAdapter.getRemoteDevice(address)
                    : null;
            return device != null ? device.getName() : null;
        } catch (Exception e) {
            L.w(TAG, "Failed to get Bluetooth device name for address=" + address, e);
            return null;
        }
    }

    /**
     * Normalized, insertion-ordered copy of the current system list with malformed addresses
     * dropped; it is taken when the chooser is shown.
     */
    private Set<String> snapshotAssociatedAddresses() {
        List<String> currentAssociations = getAssociatedDeviceAddresses();
        Set<String> baseline = new LinkedHashSet<>();
        for (String address : currentAssociations) {
            String normalized = MacAddressUtil.normalize(address);
            if (normalized != null) {
                baseline.add(normalized);
            }
        }
        return baseline;
    }

    // ================================================================
    //  Release
    // ================================================================

    // @brief 释放资源（停止本 manager 拥有的 observation + 取消轮询 + flush storage）
    // @warning Must call to prevent Handler leak on Activity destroy
    public void release() {
        // @brief 幂等：重复调用只首次执行
        if (released) return;
        L.i(TAG, "Releasing CdmBleManager resources...");
        // Stops any legacy poll and frees the single-flight flag. A request still waiting on the
        // system callback then ends in ignoreIfReleased without notifying the caller.
        clearPendingAssociation();
        associationInProgress.set(false);
        // @brief 仅 stop 本 manager 拥有的 observation，避免误 stop 其他 manager 拥有的
        for (String address : snapshotOwnedObservingAddresses()) {
            // This stop still runs because released is set only after these loops; ownership is
            // dropped afterwards even if the stop was refused or failed.
            CdmBleOperationResult result = stopObservingDeviceWithResult(address);
            if (result.getStatus() == CdmBleOperationStatus.ERROR) {
                L.w(TAG, "Failed to release owned observation cleanly: " + result);
            }
            relinquishObservationOwnership(address);
        }
        // By-id observations are handled the same way; the null check guards the boxed Integer
        // taken from the snapshot.
        for (Integer associationId : snapshotOwnedObservingIds()) {
            if (associationId == null) {
                continue;
            }
            CdmBleOperationResult result = stopObservingDeviceByIdWithResult(associationId);
            if (result.getStatus() == CdmBleOperationStatus.ERROR) {
                L.w(TAG, "Failed to release owned observation by id cleanly: " + result);
            }
            relinquishObservationOwnershipById(associationId);
        }
        // From here, the start, stop and disassociate calls return RELEASED, and late system
        // callbacks are ignored.
        released = true;
        storage.flush();
        // @brief 清理整个 Handler 队列（轮询与超时 Runnable），防止 release 后再回调
        mainHandler.removeCallbacksAndMessages(null);
        L.i(TAG, "CdmBleManager released successfully");
    }

    public boolean isReleased() { return released; }

    /**
     * Three-way result of getAssociationAvailability, combining the live system list with local
     * storage.
     */
    private enum AssociationAvailability {
        ASSOCIATED,
        REVOKED,
        NOT_ASSOCIATED
    }

    /**
     * One awaited chooser result below API 33. It holds everything a poll or the activity result
     * needs to finish the request after executeAssociation has returned.
     */
    private final class PendingAssociation {
        // @brief 本次 pending 轮询是否已结束（与主 callback 共享的 finished 分开）
        private final AtomicBoolean completed = new AtomicBoolean(false);
        private final CdmBleAssociationRequest request;
        private final CdmBleDeviceType deviceType;
        private final ICdmBleAssociationCallback callback;
        /**
         * Normalized addresses that were associated when the chooser was shown.
         */
        private final Set<String> baselineAddresses;
        private final long startedAtUptimeMs;
        private final long deadlineUptimeMs;
        /**
         * Null when the request has no address filter or its address does not normalize; name
         * matching is used instead.
         */
        private final String normalizedRequestAddress;
        /**
         * The same AtomicBoolean the system callbacks of this request use, so only one of them
         * reports.
         */
        private final AtomicBoolean finished;
        private final Runnable pollRunnable;

        private PendingAssociation(CdmBleAssociationRequest request,
                                   ICdmBleAssociationCallback callback,
                                   Set<String> baselineAddresses,
                                   long startedAtUptimeMs,
                                   long deadlineUptimeMs,
                                   AtomicBoolean finished) {
            this.request = request;
            this.deviceType = request.getDeviceType();
            this.callback = callback;
            this.baselineAddresses = baselineAddresses;
            this.startedAtUptimeMs = startedAtUptimeMs;
            this.deadlineUptimeMs = deadlineUptimeMs;
            this.normalizedRequestAddress = request.hasAddressFilter()
                    ? MacAddressUtil.normalize(request.getAddress())
                    : null;
            this.finished = finished;
            // The runnable captures this entry, so removeCallbacks with pollRunnable cancels
            // exactly this entry's poll.
            this.pollRunnable = () -> pollLegacyAssociationResult(this);
        }
    }
}
