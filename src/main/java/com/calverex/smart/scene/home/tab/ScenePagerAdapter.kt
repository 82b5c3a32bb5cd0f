/*
 * Supplies the scene home ViewPager with one fragment per tab, where each tab is an integer type
 * code mapped to a fragment factory. The tab order comes from the enabled sub-tab list and the tab
 * container's answer, or from a fixed fallback list, and keeps only types that have a factory. The
 * first read of tabFragmentsCreators (normally through getCount) replaces indexListV2, and
 * getItem, getPageTitle and getTabIndexList all index into that list.
 */
package com.calverex.smart.scene.home.tab

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.extensions.hashCodeHexStr
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.home.aircraft.SceneHomePlugUtil
import com.calverex.smart.scene.home.optimize.OptimizeHomeAutomationListFragment
import com.calverex.smart.scene.home.optimize.OptimizeHomeManualListFragment
import com.calverex.smart.scene.home.tab.app.SceneAppTabFragment
import com.calverex.smart.scene.home.tab.config.SceneSubTabConfig
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneTabContainer

/**
 * Pages belong to the host's child fragment manager, and with
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page reaches RESUMED while the others stop
 * at STARTED.
 */
class ScenePagerAdapter(private val fragment: Fragment) :
    FragmentStatePagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        private const val TAG = "SceneViewPagerFragment_ScenePagerAdapter"
    }

    /**
     * Appends this adapter's hex hash code so log lines from several adapters can be told apart.
     */
    private val instanceTag: String = "$TAG@${hashCodeHexStr(this)}"

    /**
     * Fetched once at construction, and the cast throws at once if the result is not an
     * ISceneTabContainer.
     */
    private val sceneTabContainer =
        SceneHomePlugUtil.mPlugSceneHomeApi.getSceneTabContainer().result as ISceneTabContainer

    /**
     * Created on first use and then returned by every later call of its factory, so getItem hands
     * back the same instance each time; the manual and app fragments below work the same way.
     */
    private val automationListFragment by lazy {
        OptimizeHomeAutomationListFragment.newInstance()
            .also { L.i(instanceTag, "create Automation@${hashCodeHexStr(it)}") }
    }

    private val manualListFragment by lazy {
        OptimizeHomeManualListFragment.newInstance()
            .also { L.i(instanceTag, "create Manual@${hashCodeHexStr(it)}") }
    }

    /**
     * Cache for getDiscoverListFragment, replaced when it is null, removing or detached.
     */
    private var discoverListFragment : Fragment? = null

    private var energyAiFragment : Fragment? = null

    private val appTabFragment by lazy {
        SceneAppTabFragment.newInstance()
            .also { L.i(instanceTag, "create AppTab@${hashCodeHexStr(it)}") }
    }

    // Tab types: 1 manual, 2 automation, 3 app, 3000 discover, 3001 AI energy
    private val fragmentConstructionMapV2 by lazy {
        // Types 3000 and 3001 get factories only when their service is present, so the filter in
        // queryPagerTabConfigsInternal drops them otherwise. Their factories use !!, so a service
        // that yields no fragment makes getItem throw for that page.
        mutableMapOf<Int, () -> Fragment>(
            2 to { automationListFragment },
            1 to { manualListFragment },
        ).apply {
            if (MicroServiceUtil.getRecommendService() != null) {
                this[3000] = {
                    getDiscoverListFragment()!!
                }
            }

            if (MicroServiceUtil.getSceneEnergyService() != null) {
                this[3001] = {
                    getEnergyAiFragment()!!
                }
            }

            this[3] = { appTabFragment }
            L.d(instanceTag, "fragmentMapV2 size= $size")
        }
    }

    // Default order: automation, manual, discover
    private var indexListV2 = listOf(
        2,
        1,
        3000
    )

    /**
     * Keeps returning the cached discover fragment while it is neither removing nor detached, and
     * otherwise asks the recommend service for a new one, which may be null.
     */
    private fun getDiscoverListFragment() : Fragment? {
        if (discoverListFragment == null || discoverListFragment?.isRemoving == true || discoverListFragment?.isDetached == true) {
            discoverListFragment = MicroServiceUtil.getRecommendService()?.providerSceneHomeRecommendV2Fragment()
            L.i(instanceTag, "create Discover@${hashCodeHexStr(discoverListFragment)}")
        }

        return discoverListFragment
    }

    /**
     * Same caching rule as getDiscoverListFragment, backed by the scene energy service.
     */
    private fun getEnergyAiFragment() : Fragment? {
        if (energyAiFragment == null || energyAiFragment?.isRemoving == true || energyAiFragment?.isDetached == true) {
            energyAiFragment = MicroServiceUtil.getSceneEnergyService()?.providerSceneEnergyAiFragment()
            L.i(instanceTag, "create energy page@${hashCodeHexStr(energyAiFragment)}")
        }

        return energyAiFragment
    }

    private val tabFragmentsCreators by lazy {
        queryPagerTabConfigsInternal().toMutableMap()
    }

    /**
     * Builds the ordered creator map and also stores the tab order in indexListV2. Only type 3000
     * depends on the keys homeTabsV2 returns, and the enabled types are kept as given. Example:
     * enabled tabs [1, 2], the container returns a map containing 3000, and there is no recommend
     * service, so configIndex is [1, 2, 3000] and the filter leaves [1, 2]. A null result from
     * homeTabsV2 gives an empty configIndex, so the fallback list is filtered instead.
     */
    private fun queryPagerTabConfigsInternal(): Map<Int, (() -> Fragment)?> {
        val tabFragmentsCreators = mutableMapOf<Int, (() -> Fragment)?>()
        val tabType = 3000
        val baseIndexList: List<Int> = SceneSubTabConfig.getEnabledTabs()

        val configIndex =
            sceneTabContainer.homeTabsV2(
                (baseIndexList + tabType).mapNotNull { type ->
                    SceneViewPagerFragment.homeTabConfigV2[type]?.let { type to it }
                }.toMap()
            )?.let {
                mutableListOf<Int>().apply {
                    addAll(baseIndexList)
                    if (it.containsKey(tabType)) {
                        add(tabType)
                    }
                }
            } ?: emptyList()

        // Fall back to automation, manual, discover, AI energy when no tabs are configured
        val indexList = configIndex.ifEmpty {
            listOf(
                2,
                1,
                tabType,
                3001
            )
        }
            .filter { fragmentConstructionMapV2.containsKey(it) }
            .also { filtered ->
                if (filtered.isEmpty()) {
                    L.w(
                        TAG,
                        "No valid tabs after filtering, " +
                                "ngBase=$baseIndexList, configIndex=$configIndex, " +
                                "constructors=${fragmentConstructionMapV2.keys}"
                    )
                }
            }

        this.indexListV2 = indexList
        indexList.forEach {
            // Entries are inserted in indexList order, and each value is non-null because the list
            // was already filtered against the factory keys.
            tabFragmentsCreators[it] = fragmentConstructionMapV2[it]
        }
        return tabFragmentsCreators
    }

    /**
     * Reading tabFragmentsCreators here runs the first tab query, which replaces the default
     * indexListV2 before getItem reads it.
     */
    override fun getCount(): Int = tabFragmentsCreators.size

    override fun getItem(position: Int): Fragment {
        L.i(instanceTag, "getItem: $position")
        val tabType = indexListV2.getOrNull(position)
            ?: throw IndexOutOfBoundsException("position=$position, size=${indexListV2.size}")

        val constructor = tabFragmentsCreators[tabType]
            ?: throw IllegalStateException("No fragment creator for tabType=$tabType, position=$position")

        // For discover and energy this may return a new fragment if the previous one was detached
        // or removing.
        return constructor()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return getTabTitle(position)
    }

    /**
     * This override and the ones below only add logging around the superclass behaviour.
     */
    override fun startUpdate(container: ViewGroup) {
        super.startUpdate(container)
        L.d(instanceTag, "startUpdate------------------")
    }

    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
        L.d(instanceTag, "finishUpdate------------------")
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        L.i(instanceTag, "-----instantiateItem: $position")
        return super.instantiateItem(container, position)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        L.i(instanceTag, "-----destroyItem: $position")
        super.destroyItem(container, position, `object`)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        L.d(instanceTag, "setPrimaryItem: $position")
        super.setPrimaryItem(container, position, `object`)
    }

    /**
     * Calls getItem, so it can create fragments and writes a log line, and the id is the hash of
     * whichever instance comes back.
     */
    fun getItemId(position: Int): Long {
        return getItem(position).hashCode().toLong()
    }

    fun getTabIndexList() : List<Int> {
        return this.indexListV2
    }

    /**
     * Queries the container again with the full homeTabConfigV2 map and reads the tabTitle entry
     * for the type at that position. A position past the end of indexListV2 throws, and a title
     * that is not a String fails the cast.
     */
    private fun getTabTitle(position: Int): String? {
        return sceneTabContainer.homeTabsV2(
            SceneViewPagerFragment.homeTabConfigV2
        )?.get(indexListV2[position])?.get("tabTitle") as String?
    }
}
