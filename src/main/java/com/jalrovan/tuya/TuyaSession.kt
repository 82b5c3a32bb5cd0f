/*
 * Connects the app's signed-in user to an account in the home SDK and makes sure that account has
 * a selected home before callers go on. ensureReady is the entry point: it either logs in, with
 * one retry after a forced logout, or skips login when the SDK already has a session, and then
 * runs ensureHome. ensureHome picks or creates a home and hands it to select, which switches the
 * family bundle to that home, starts the bundle pipelines, and fires onReady after a detail fetch.
 * Home coordinates are filled in from the device location through syncHomeLocation, either in the
 * background during select or on demand through refreshHomeLocation.
 */
package com.jalrovan.tuya

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.calverex.smart.android.user.api.ILoginCallback
import com.calverex.smart.android.user.api.ILogoutCallback
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.service.MicroService
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.bizbundle.initializer.BizBundleInitializer
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import com.calverex.smart.personal.PersonalCenterPipeLine
import com.calverex.smart.scene.home.SceneHomePipeLine
import com.jalrovan.ServiceLocator
import java.security.MessageDigest

/**
 * Maps the app's logged-in user to a Tuya account (`wpp_<userId>`), logging in
 * or registering it, and selects or creates a Tuya home for it.
 *
 * The account id and password are derived from the app account's `userId`,
 * so the same Tuya account is used every time for the same app user.
 */
object TuyaSession {
    /**
     * Country code sent with every login-or-register call, so all derived accounts share it.
     */
    private const val COUNTRY_CODE = "91"
    private const val HOME_NAME = "My Home"

    /**
     * Flag that only lives in memory: it resets when the process restarts, and logout leaves it
     * set.
     */
    private var sceneHomeStarted = false

    /**
     * Every branch ends in exactly one call to onReady or onError; a userId of zero or less means
     * there is no app session, so nothing reaches the SDK.
     */
    fun ensureReady(onReady: () -> Unit, onError: (String) -> Unit) {
        val userId = ServiceLocator.tokenStore.userId
        if (userId <= 0) {
            onError("Log in to the app first")
            return
        }

        if (ThingHomeSdk.getUserInstance().isLogin()) {
            ensureHome(onReady, onError)
            return
        }

        login("wpp_$userId", onReady, onError, allowRetry = true)
    }

    /**
     * PlugAlerts stops before the SDK session ends, and the logout result is ignored in both
     * callbacks.
     */
    fun logout() {
        PlugAlerts.stop()
        ThingHomeSdk.getUserInstance()
            .logout(object : ILogoutCallback {
                override fun onSuccess() {}
                override fun onError(code: String?, error: String?) {}
            })
    }

    /**
     * Makes at most two attempts. A first failure with allowRetry forces a logout and calls this
     * again with allowRetry false, so only the second failure reaches onError.
     */
    private fun login(
        uid: String,
        onReady: () -> Unit,
        onError: (String) -> Unit,
        allowRetry: Boolean,
    ) {
        ThingHomeSdk.getUserInstance().loginOrRegisterWithUid(
            COUNTRY_CODE,
            uid,
            passwordFor(uid),
            object : ILoginCallback {
                override fun onSuccess(user: User?) {
                    ensureHome(onReady, onError)
                }

                override fun onError(code: String?, error: String?) {
                    if (!allowRetry) {
                        onError("Tuya sign-in failed ($code): $error")
                        return
                    }

                    // Both logout outcomes lead to the same retry, so a failed logout can't stall
                    // the chain.
                    ThingHomeSdk.getUserInstance()
                        .logout(object : ILogoutCallback {
                            override fun onSuccess() {
                                login(uid, onReady, onError, allowRetry = false)
                            }

                            override fun onError(logoutCode: String?, logoutError: String?) {
                                login(uid, onReady, onError, allowRetry = false)
                            }
                        })
                }
            },
        )
    }

    /**
     * Prefers the home whose id matches the family bundle's current id and falls back to the first
     * listed home. For ids [5, 9] with current 9 it picks 9; with current 0 it picks 5. Only a
     * null or empty list leads to creating a home.
     */
    private fun ensureHome(onReady: () -> Unit, onError: (String) -> Unit) {
        ThingHomeSdk.getHomeManagerInstance().queryHomeList(object : IThingGetHomeListCallback {
            override fun onSuccess(homeBeans: MutableList<HomeBean>?) {
                val current = familyService().currentHomeId
                val home = homeBeans?.find { it.homeId == current } ?: homeBeans?.firstOrNull()

                if (home != null) {
                    select(home, onReady)
                    return
                }

                // The new home is created at 0.0, 0.0, which syncHomeLocation later treats as
                // unset, so the device location gets filled in.
                ThingHomeSdk.getHomeManagerInstance().createHome(
                    HOME_NAME,
                    0.0,
                    0.0,
                    "",
                    emptyList(),
                    object : IThingHomeResultCallback {
                        override fun onSuccess(bean: HomeBean?) {
                            if (bean != null) {
                                select(bean, onReady)
                            } else {
                                onError("Tuya home creation returned nothing")
                            }
                        }

                        override fun onError(code: String?, error: String?) {
                            onError("Tuya home creation failed ($code): $error")
                        }
                    },
                )
            }

            override fun onError(code: String?, error: String?) {
                onError("Tuya home lookup failed ($code): $error")
            }
        })
    }

    /**
     * Read live from the family bundle on each access, so it reflects a home only after select has
     * shifted to it.
     */
    val currentHomeId: Long get() = familyService().currentHomeId

    /**
     * The cast fails with an exception if the lookup returns null or another type, so the family
     * bundle must be registered before any home call.
     */
    private fun familyService(): com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService {
        return MicroServiceManager.getInstance()
            .findServiceByInterface<MicroService>(AbsBizBundleFamilyService::class.java.name)
            as com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService
    }

    /**
     * The order matters: shifting the family first makes currentHomeId point at this home before
     * anything reads it. The location sync here is fire-and-forget, because its onDone is the
     * no-op default.
     */
    private fun select(home: HomeBean, onReady: () -> Unit) {
        familyService().shiftCurrentFamily(home.homeId, home.name)
        syncHomeLocation(home)
        BizBundleInitializer.onLogin()

        // Start the vendor pipelines only once per process.
        if (!sceneHomeStarted) {
            sceneHomeStarted = true
            // Each pipeline runs in its own runCatching, so one failure neither stops the other
            // nor blocks the detail fetch and onReady.
            for (pipeLine in listOf(SceneHomePipeLine(), PersonalCenterPipeLine())) {
                runCatching { pipeLine.run() }
                    .onFailure { Log.w("TuyaSession", "${pipeLine.javaClass.simpleName} failed", it) }
            }
        }

        // Fetch the home details before reporting ready.
        ThingHomeSdk.newHomeInstance(home.homeId).getHomeDetail(object : IThingHomeResultCallback {
            override fun onSuccess(bean: HomeBean?) {
                onReady()
            }

            override fun onError(code: String?, error: String?) {
                // Continue anyway; a failed detail fetch is not fatal.
                onReady()
            }
        })
    }

    /**
     * Goes through ensureReady so a session and home exist, then reads the cached bean for
     * currentHomeId. onDone gets true only if coordinates were already set or the update
     * succeeded.
     */
    fun refreshHomeLocation(onDone: (Boolean) -> Unit = {}) {
        ensureReady(
            onReady = {
                val home = ThingHomeSdk.getDataInstance().getHomeBean(currentHomeId)
                if (home == null) {
                    onDone(false)
                } else {
                    syncHomeLocation(home, onDone)
                }
            },
            onError = { onDone(false) },
        )
    }

    /**
     * Only exactly 0.0, 0.0 counts as unset: a home at lat 12.9 and lon 0.0 returns true at once.
     * Without coarse location permission it reports false.
     */
    private fun syncHomeLocation(home: HomeBean, onDone: (Boolean) -> Unit = {}) {
        if (home.lat != 0.0 || home.lon != 0.0) {
            onDone(true)
            return
        }

        val context = MicroContext.getApplication()
        val hasLocationPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED

        if (!hasLocationPermission) {
            onDone(false)
            return
        }

        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Takes the newest fix by time across the enabled providers. Any exception from these
        // calls turns into null and leads to the live-fix fallback.
        val lastKnown = runCatching {
            locationManager.getProviders(true)
                .mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
        }.getOrNull()

        if (lastKnown != null) {
            saveHomeLocation(context, home, lastKnown, onDone)
            return
        }

        // Network is tried before GPS, and a provider whose enabled check throws counts as
        // disabled.
        val provider = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
            .firstOrNull { runCatching { locationManager.isProviderEnabled(it) }.getOrDefault(false) }

        if (provider == null) {
            onDone(false)
            return
        }

        runCatching {
            // Asks for a single fix, delivered on the main executor and with no cancellation
            // signal. A null fix or an exception thrown right away both report false.
            LocationManagerCompat.getCurrentLocation(
                locationManager,
                provider,
                null as android.os.CancellationSignal?,
                ContextCompat.getMainExecutor(context),
            ) { location ->
                if (location == null) {
                    onDone(false)
                } else {
                    saveHomeLocation(context, home, location, onDone)
                }
            }
        }.onFailure {
            onDone(false)
        }
    }

    /**
     * Runs on a new thread because the geocoder lookup blocks. onDone then fires from the SDK
     * callback, not necessarily on the main thread.
     */
    private fun saveHomeLocation(
        context: Context,
        home: HomeBean,
        location: Location,
        onDone: (Boolean) -> Unit,
    ) {
        Thread {
            // The name falls back from locality to sub-admin area to admin area, and becomes an
            // empty string if the lookup fails or finds nothing.
            val geoName = runCatching {
                Geocoder(context)
                    .getFromLocation(location.latitude, location.longitude, 1)
                    ?.firstOrNull()
                    ?.let { address -> address.locality ?: address.subAdminArea ?: address.adminArea }
            }.getOrNull().orEmpty()

            // Longitude is passed before latitude here, so swapping the two would move the home.
            ThingHomeSdk.newHomeInstance(home.homeId).updateHome(
                home.name,
                location.longitude,
                location.latitude,
                geoName,
                object : com.calverex.smart.sdk.api.IResultCallback {
                    override fun onError(errorCode: String?, errorMsg: String?) {
                        onDone(false)
                    }

                    override fun onSuccess() {
                        onDone(true)
                    }
                },
            )
        }.start()
    }

    /** Deterministic password derived from the uid. */
    private fun passwordFor(uid: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
            .digest("jalrovan-tuya:$uid".toByteArray(Charsets.UTF_8))
        // SHA-256 gives 32 bytes, and "%02x" turns each into two lowercase hex digits, 64
        // characters in all. take(32) keeps the hex of the first 16 bytes, so the same uid always
        // yields the same password on any device.
        return digest.joinToString("") { "%02x".format(it) }.take(32)
    }
}
