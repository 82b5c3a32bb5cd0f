/*
 * Shows one advertising slot on the personal-center screen, choosing between an AdMob banner, a
 * consent guide view, a legacy advertisement banner, or nothing. adSource holds the current
 * choice. onCreate sets it to legacy when no AdMob service is found; otherwise AdMob config
 * changes run resolveAndUpdateUI, which stores the service's decision and either rebuilds the
 * container kept in containerRef or asks containerControl to update the cell so show() is checked
 * again. onCreateView inflates the container and binds content for the current choice. onDestroy
 * unregisters the listener, destroys the ad and drops the container.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.basic.pad.ThingPadUtil
import com.calverex.smart.advertisement.admob.api.AbsAdMobService
import com.calverex.smart.advertisement.admob.api.IAdMobConfigChangeListener
import com.calverex.smart.advertisement.admob.api.IAdMobListener
import com.calverex.smart.advertisement.admob.api.bean.AdBannerSizeStrategy
import com.calverex.smart.advertisement.admob.api.bean.AdMobConfigCache
import com.calverex.smart.advertisement.admob.api.bean.AdSource
import com.calverex.smart.advertisement.api.AbsAdvertisementService
import com.calverex.smart.api.MicroContext
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.DefaultArcherCell
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder

@ArcherCell(
    name = "personal_center_advertising",
    type = CellType.DEFAULT,
)
class AdvertisingCell : DefaultArcherCell() {

    private var isViewCreated = false

    /**
     * Holds one of the AD_SOURCE_* codes. It starts as UNKNOWN, so a view created before any
     * resolve stays empty, unless onCreate already chose legacy.
     */
    private var adSource: Int = AD_SOURCE_UNKNOWN

    /**
     * True from the resolveAdSource call until its callback finishes; resolve requests arriving
     * meanwhile only set pendingResolve.
     */
    private var isResolving = false

    private var pendingResolve = false

    private val advertisementService: AbsAdvertisementService? by lazy {
        MicroContext.findServiceByInterface(AbsAdvertisementService::class.java.name) as? AbsAdvertisementService
    }

    /**
     * Null here makes onCreate fall back to the legacy banner, and every AdMob call in this class
     * is then skipped through safe calls.
     */
    private val adMobService: AbsAdMobService? by lazy {
        MicroContext.findServiceByInterface(AbsAdMobService::class.java.name) as AbsAdMobService?
    }

    private var containerRef: ViewGroup? = null

    /**
     * Registered for "pos_my" in onCreate and removed in onDestroy; every config change re-runs
     * the source decision.
     */
    private val configChangeListener = object : IAdMobConfigChangeListener {
        override fun onConfigChanged(posCode: String, newConfig: AdMobConfigCache?) {
            Log.d(TAG, "config changed for posCode=$posCode, showAd=${newConfig?.showAd}")
            resolveAndUpdateUI()
        }
    }

    override fun onCreate(context: Context?) {
        Log.d(TAG, "onCreate")
        adMobService?.registerConfigChangeListener("pos_my", configChangeListener)
        if (adMobService == null) {
            Log.d(TAG, "AdMob trimmed, use legacy banner")
            adSource = AD_SOURCE_LEGACY
        }
        super.onCreate(context)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Asks the AdMob service which source "pos_my" should use, maps the answer onto adSource, then
     * updates the UI. When no AdMob service exists, nothing runs and isResolving is left true.
     */
    private fun resolveAndUpdateUI() {
        if (isResolving) {
            pendingResolve = true
            return
        }
        isResolving = true
        adMobService?.resolveAdSource("pos_my") { decision ->
            val wasSuppressed = adSource == AD_SOURCE_SUPPRESSED
            // Any decision other than the three named sources maps to the legacy banner.
            adSource = when (decision.source) {
                AdSource.ADMOB -> AD_SOURCE_ADMOB
                AdSource.UMP_GUIDE -> AD_SOURCE_UMP_GUIDE
                AdSource.SUPPRESSED -> AD_SOURCE_SUPPRESSED
                else -> AD_SOURCE_LEGACY
            }
            if (decision.source != AdSource.SUPPRESSED) {
                Log.d(TAG, "resolved adSource=${decision.source}")
                // Coming out of SUPPRESSED flips show() from false to true, so the change goes to
                // containerControl instead of rebuilding the existing container in place.
                if (wasSuppressed) {
                    containerControl.updateCell(this)
                } else {
                    refreshContainer()
                }
            } else {
                Log.d(TAG, "resolved adSource=${decision.source}, suppressed")
                // show() now returns false, so containerControl is asked to update the cell rather
                // than the container being emptied here.
                containerControl.updateCell(this)
            }
            // Cleared only after the UI work; three config changes during one resolve lead to a
            // single follow-up resolve, not three.
            isResolving = false
            if (pendingResolve) {
                pendingResolve = false
                resolveAndUpdateUI()
            }
        }
    }

    /**
     * Returns early when no view has been created or after onDestroy. A SUPPRESSED source leaves
     * the container empty.
     */
    private fun refreshContainer() {
        val container = containerRef ?: return
        container.removeAllViews()
        when (adSource) {
            AD_SOURCE_ADMOB -> bindAdMobBanner(container)
            AD_SOURCE_UMP_GUIDE -> bindUmpGuideBanner(container)
            AD_SOURCE_SUPPRESSED -> { /* no content */ }
            else -> bindLegacyBanner(container)
        }
    }

    /**
     * UNKNOWN still counts as showable, so the cell gets an empty container that a later resolve
     * fills.
     */
    override suspend fun show(): Boolean {
        return !ThingPadUtil.isPadLandScapeMode() &&
            adSource != AD_SOURCE_SUPPRESSED &&
            (advertisementService != null || adMobService != null)
    }

    override fun onCreateView(parent: ViewGroup): View? {
        Log.d(TAG, "onCreateView, adSource=$adSource")
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.personal_item_advertising, parent, false)
        // Kept so refreshContainer can rebind later; it stays null if the inflated root is not a
        // ViewGroup.
        containerRef = view as? ViewGroup

        // UNKNOWN and SUPPRESSED leave the container empty.
        when (adSource) {
            AD_SOURCE_ADMOB -> bindAdMobBanner(view as ViewGroup)
            AD_SOURCE_LEGACY -> bindLegacyBanner(view as ViewGroup)
            AD_SOURCE_UMP_GUIDE -> bindUmpGuideBanner(view as ViewGroup)
            else -> Log.d(TAG, "onCreateView -> empty container, waiting for resolve")
        }
        isViewCreated = true
        return view
    }

    /**
     * Adds the AdMob wrapper at full width. Margins are applied only once the ad loads, and a load
     * failure swaps in the legacy banner while adSource stays ADMOB.
     */
    private fun bindAdMobBanner(container: ViewGroup) {
        Log.d(TAG, "bindAdMobBanner")
        val wrapper = adMobService?.getAdViewWrapper(
            container.context,
            "pos_my",
            AdBannerSizeStrategy.MATCH_MARKETING,
            object : IAdMobListener {
                override fun onAdLoaded() {
                    Log.d(TAG, "AdMob ad loaded")
                    val child = container.getChildAt(0) ?: return
                    val lp = child.layoutParams as? ViewGroup.MarginLayoutParams ?: return
                    // Converts 16 dp to rounded pixels, e.g. density 2.75 gives 44 + 0.5,
                    // truncated to 44.
                    val margin = (16 * container.resources.displayMetrics.density + 0.5f).toInt()
                    lp.marginStart = margin
                    lp.marginEnd = margin
                    lp.topMargin = TabCellViewHolder.getFeature().getSectionSpace(container.context).toInt()
                    child.layoutParams = lp
                }
                override fun onAdFailedToLoad(errorCode: Int, errorMsg: String) {
                    Log.d(TAG, "AdMob ad failed: $errorCode $errorMsg, fallback to legacy")
                    container.removeAllViews()
                    bindLegacyBanner(container)
                }
                override fun onAdImpression() { Log.d(TAG, "AdMob ad impression") }
                override fun onAdClicked() { Log.d(TAG, "AdMob ad clicked") }
                override fun onAdClosed() {
                    Log.d(TAG, "AdMob ad closed")
                    containerControl.updateCell(this@AdvertisingCell)
                }
            }
        )
        // A null wrapper leaves the container empty until a later config change refreshes it.
        if (wrapper != null) {
            val lp = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            container.addView(wrapper, lp)
        } else {
            Log.d(TAG, "AdMob wrapper is null, waiting for SDK init re-notify")
        }
    }

    /**
     * Adds a consent guide with two actions. Accepting consent and closing the guide end the same
     * way, whatever value the service reports: the source becomes SUPPRESSED, the container is
     * hidden and containerControl is told to update the cell.
     */
    private fun bindUmpGuideBanner(container: ViewGroup) {
        Log.d(TAG, "bindUmpGuideBanner")
        val guide = adMobService?.createUmpGuideView(
            container.context,
            "pos_my",
            {
                adMobService?.requestUmpConsentFromGuide("pos_my") { accepted ->
                    adSource = AD_SOURCE_SUPPRESSED
                    container.visibility = View.GONE
                    containerControl.updateCell(this@AdvertisingCell)
                }
            },
            {
                adMobService?.reportGuideClose("pos_my") { closed ->
                    adSource = AD_SOURCE_SUPPRESSED
                    container.visibility = View.GONE
                    containerControl.updateCell(this@AdvertisingCell)
                }
            }
        )
        if (guide != null) {
            val lp = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Unlike the AdMob banner, the guide gets its 16 dp side margins and section-space top
            // margin before it is added.
            val margin = (16 * container.resources.displayMetrics.density + 0.5f).toInt()
            lp.marginStart = margin
            lp.marginEnd = margin
            lp.topMargin = TabCellViewHolder.getFeature().getSectionSpace(container.context).toInt()
            container.addView(guide, lp)
        } else {
            Log.d(TAG, "UMP guide view is null, fallback to legacy")
            bindLegacyBanner(container)
        }
    }

    /**
     * Uses a separate position code from the AdMob paths. A null banner leaves the container
     * empty.
     */
    private fun bindLegacyBanner(container: ViewGroup) {
        val banner = advertisementService?.getADBannerView(
            container.context,
            "ty_user_center"
        )
        banner?.let {
            applyBannerPadding(it, container.context)
            container.addView(it)
        }
    }

    /**
     * Replaces only the top padding with the section spacing and keeps the other three sides.
     */
    private fun applyBannerPadding(view: View, context: Context) {
        val verticalPadding = TabCellViewHolder.getFeature().getSectionSpace(context).toInt()
        view.setPadding(
            view.paddingLeft,
            verticalPadding,
            view.paddingRight,
            view.paddingBottom
        )
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        super.onDestroy()
        // After this, containerRef is cleared, so a late resolve callback that reaches
        // refreshContainer returns without touching the removed view.
        adMobService?.unregisterConfigChangeListener("pos_my", configChangeListener)
        adMobService?.destroyAd("pos_my")
        containerRef = null
    }

    companion object {
        private const val TAG = "AdvertisingCell"

        /**
         * UNKNOWN is the starting value. SUPPRESSED makes show() return false and leaves the
         * container empty.
         */
        private const val AD_SOURCE_UNKNOWN = 0
        private const val AD_SOURCE_ADMOB = 1
        private const val AD_SOURCE_LEGACY = 2
        private const val AD_SOURCE_UMP_GUIDE = 3
        private const val AD_SOURCE_SUPPRESSED = 4
    }
}
