/*
 * Builds a card-shaped container whose child views are created by reflection and then positioned
 * inside one inner ConstraintLayout according to a per-component JSON layout config. Construction
 * runs in a fixed order: bindSubComponents instantiates the annotated View fields,
 * addSubComponents adds them by level, and resolveConstraints turns each child's side/offset
 * attributes into ConstraintLayout params. After that, resolveConstraints links chains, adds
 * helper views, and widens children that are anchored on both sides. The background color, corner
 * radius or radii and border are kept in fields that every setter shares, and each change rebuilds
 * one GradientDrawable. The component height is resolved from the config but is only written to
 * the layout params once the view is attached to a window.
 */
package com.calverex.smart.uibizcomponents.basecontainer

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.alibaba.fastjson.JSON
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.theme.config.type.DimenType
import com.calverex.smart.theme.util.AppUtil
import com.calverex.smart.uibizcomponents.ThingUiBizThemeConfig
import com.calverex.smart.uibizcomponents.api.IUiBizBase
import com.calverex.smart.uibizcomponents.basecontainer.ConstraintSide.BOTTOM
import com.calverex.smart.uibizcomponents.basecontainer.ConstraintSide.CENTERX
import com.calverex.smart.uibizcomponents.basecontainer.ConstraintSide.CENTERY
import com.calverex.smart.uibizcomponents.basecontainer.ConstraintSide.LEFT
import com.calverex.smart.uibizcomponents.basecontainer.ConstraintSide.RIGHT
import com.calverex.smart.uibizcomponents.basecontainer.ConstraintSide.TOP
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.basecontainer.bean.ContainerConfigBean
import com.calverex.smart.uibizcomponents.basecontainer.bean.LayoutBean
import com.calverex.smart.uibizcomponents.bean.AttributesBean
import com.calverex.smart.uibizcomponents.external.ViewBaseApi
import com.calverex.smart.uibizcomponents.utils.TemplateUtils
import com.calverex.smart.uibizcomponents.utils.UIBizComponentUtils
import com.calverex.smart.uibizcomponents.utils.UIConfigUtil
import com.calverex.smart.utils.ThingColorUtils
import com.calverex.smart.utils.ThingDimenUtils
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Reads its layout and container settings through componentName, so that value must be usable
 * while the base constructor is still running. All public addView calls are redirected into the
 * inner ConstraintLayout, so callers never place children directly in the CardView.
 */
abstract class UIBizCmpBaseContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr), IUiBizBase, ViewBaseApi,
    ViewTreeObserver.OnPreDrawListener {

    /**
     * Background state that updateBackground reads. A color of 0 means none has been set, which
     * lets an existing ColorDrawable background supply the color.
     */
    private var backgroundColor: Int = 0
    private var cornerRadius: Float = 0f
    /**
     * When non-null, this takes priority over cornerRadius in updateBackground. It holds up to
     * four already-converted pixel radii, one per corner.
     */
    private var cornerRadii: FloatArray? = null
    private var borderWidth: Int = 0
    private var borderColor: Int = 0

    /**
     * Maps a layout-config name to its child view. After addSubComponents it also holds "super",
     * the parent placeholder, so constraint targets resolve through this one map.
     */
    private val viewMap: MutableMap<String, View> = mutableMapOf()
    /**
     * Stays WRAP_CONTENT unless the layout config gives a height. It is applied to this view's own
     * layout params in onAttachedToWindow.
     */
    private var componentHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     *  when add sub component , use
     *  @param name sub component name
     *  @param view sub component view
     */
    open fun beforeSubcomponentAdd(name: String, view: View) {
    }

    /**
     *  when add sub component
     *  @param name sub component name
     *  @param view sub component view
     */
    open fun afterSubcomponentAdd(name: String, view: View) {
    }

    /**
     * Parsed once, on first use, from the component's config; it is null when no config or layout
     * exists, and every layout step then does nothing.
     */
    private val layoutBean: LayoutBean? by lazy {
        UIConfigUtil.getComponentConfigBean(componentName)?.let {
            JSON.toJavaObject(it.layout as JSON?, LayoutBean::class.java)
        }
    }

    /**
     * The single direct child of the card, added in init with MATCH_PARENT in both directions;
     * every sub-component and helper view lives inside it.
     */
    private val constraintLayout by lazy {
        ConstraintLayout(context)
    }

    /**
     * Ordered view lists, each running from head to tail, built while constraints are parsed. A
     * view joins a chain only when it and its neighbour point at each other.
     */
    private val horizontalChains: MutableList<ArrayList<View>> = mutableListOf()
    private val verticalChains: MutableList<ArrayList<View>> = mutableListOf()
    /**
     * Views whose centerX or centerY constraint was applied; the final pass leaves their size
     * alone so the centering is kept.
     */
    private val hasCenterXViews: MutableSet<View> = mutableSetOf()
    private val hasCenterYViews: MutableSet<View> = mutableSetOf()

    /**
     * Views that already received a bias from a Min/Max offset, so the final pass does not reset
     * their bias to 0.
     */
    private val hBiasSetViews: MutableSet<View> = mutableSetOf()
    private val vBiasSetViews: MutableSet<View> = mutableSetOf()

    /**
     * Filled from each child's weight attributes and cleared on every resolve; nothing else in
     * this class reads them.
     */
    private val weightHMap: MutableMap<View, Int> = mutableMapOf()
    private val weightVMap: MutableMap<View, Int> = mutableMapOf()

    /**
     * Each entry starts with the view that declared a centerX bind, followed by the bound names in
     * order; makeChainsFromCenterXBindList turns each entry into a horizontal chain.
     */
    private val centerXBindList: MutableList<List<String>> = mutableListOf()

    init {
        init()
    }

    /**
     * The order matters: children must exist before constraints are resolved, and the container
     * properties must be read before the first background build so it sees the configured values.
     */
    private fun init() {
        ViewCompat.setElevation(this, 0f)
        cardElevation = 0f
        // Calls super.addView directly because this class's own addView overrides would otherwise
        // pass the inner layout to itself.
        super.addView(constraintLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        bindSubComponents()
        resolveContainerProperties()
        updateBackground()

        // Registers this view with the theme config after the first background is built.
        ThingUiBizThemeConfig.themeBind(this)
    }

    override fun getTemplateNo() = TemplateUtils.getTemplateNo(context, componentName)

    /**
     * Copies only the values present in the container config into the background fields; absent
     * values keep their defaults of 0. Colors and sizes are converted to pixels here, so
     * updateBackground works in pixels only.
     */
    private fun resolveContainerProperties() {
        UIConfigUtil.getContainerBean(componentName, ContainerConfigBean::class.java)?.run {
            backgroundColor?.let {
                this@UIBizCmpBaseContainer.backgroundColor = ThingColorUtils.getColor(it)
            }

            cornerRadius?.let {
                this@UIBizCmpBaseContainer.cornerRadius =
                    ThingThemeUtil.dp2px(context, ThingDimenUtils.getCorner(it)).toFloat()
            }

            borderWidth?.let {
                // Border width goes through the same size-string parser as layout sizes, and the
                // parsed value is rounded to whole pixels.
                this@UIBizCmpBaseContainer.borderWidth = it.getSize().value.roundToInt()
            }

            borderColor?.let {
                this@UIBizCmpBaseContainer.borderColor = ThingColorUtils.getColor(it)
            }
        }
    }

    /**
     * Each addView overload forwards any child except the inner layout itself to the inner layout,
     * so index and params are interpreted relative to its children.
     */
    override fun addView(child: View?) {
        if (child === constraintLayout) {
            super.addView(child)
        } else {
            constraintLayout.addView(child)
        }
    }

    override fun addView(child: View?, index: Int) {
        if (child === constraintLayout) {
            super.addView(child, index)
        } else {
            constraintLayout.addView(child, index)
        }
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        if (child === constraintLayout) {
            super.addView(child, params)
        } else {
            constraintLayout.addView(child, params)
        }
    }

    override fun addView(child: View?, width: Int, height: Int) {
        if (child === constraintLayout) {
            super.addView(child, width, height)
        } else {
            constraintLayout.addView(child, width, height)
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child === constraintLayout) {
            super.addView(child, index, params)
        } else {
            constraintLayout.addView(child, index, params)
        }
    }

    private fun bindSubComponents() {
        val subComponentMap = mutableMapOf<String, View>()
        val self = this::class.java
        val superComponentClass = View::class.java

        self.declaredFields.forEach { field ->
            val isComponent = superComponentClass.isAssignableFrom(field.type)
            val isSubComponentAnnotation = field.isAnnotationPresent(SubComponent::class.java)

            if (isComponent && isSubComponentAnnotation) {
                val annotation = field.getAnnotation(SubComponent::class.java)

                // A field without a key is skipped. If the view has no Context constructor or the
                // field cannot be set, the error is printed and that sub-component is left out.
                annotation?.key?.let { key ->
                    try {
                        val view =
                            field.type.getConstructor(Context::class.java).newInstance(context)
                        if (!field.isAccessible) {
                            field.isAccessible = true
                        }
                        field.set(this, view)
                        subComponentMap[key] = view as View
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // With no sub-components, nothing is added and no constraints are resolved, so viewMap
        // stays empty.
        if (subComponentMap.isEmpty()) {
            return
        }

        addSubComponents(subComponentMap)
    }

    /**
     * Only names that appear both in the layout content and in the created views are added. They
     * are sorted by ascending level, so a view with a higher level is added later and draws above
     * the others.
     */
    private fun addSubComponents(viewMap: Map<String, View>) {
        layoutBean?.content?.entries?.map { entry -> entry.key to entry.value.level }
            ?.sortedBy { it.second }
            ?.forEach {
                val name = it.first
                val view = viewMap[name] ?: return@forEach

                // A view with no id (View.NO_ID is -1) gets a generated one, because constraints
                // reference views by id.
                if (view.id < 0) {
                    view.id = generateViewId()
                }

                // The hooks run around each individual add, so subclasses see views one at a time
                // in level order.
                beforeSubcomponentAdd(name, view)
                addView(view)
                afterSubcomponentAdd(name, view)
            }

        // Views without a layout entry are still registered here, so they can serve as constraint
        // targets even though they were never added.
        this.viewMap.putAll(viewMap)

        // placeholder for the parent container, id 0 stands for "parent" in constraints
        View(context).also{
            it.id = 0
            this.viewMap["super"] = it
        }

        resolveConstraints()
    }

    /**
     * Runs in two passes. The first pass converts each child's size and side attributes into
     * layout params and records chains, centers and biases. The second pass, after chains are
     * linked, switches unsized views that are anchored on both sides to MATCH_CONSTRAINT.
     */
    private fun resolveConstraints() {
        val layout = layoutBean ?: return

        val pad = AppUtil.isPad()

        // On a tablet, padHeight wins when it is non-empty; null or "" falls back to height. For
        // example, padHeight "" with height "48dp" uses "48dp".
        val height = if(pad){
            layout.padHeight.orEmpty().ifEmpty {
                layout.height
            }
        }else{
            layout.height
        }

        // Only the parsed value is kept, truncated to an int. A Min/Max height therefore becomes a
        // fixed height, and a Range height, whose value is 0, becomes 0.
        height?.let {
            componentHeight = it.getSize().value.toInt()
        }

        val content = layout.content
        if(content == null){
            return
        }

        // The collections are reset so that stale chains or marks cannot leak into this resolve.
        this@UIBizCmpBaseContainer.horizontalChains.clear()
        this@UIBizCmpBaseContainer.verticalChains.clear()
        this@UIBizCmpBaseContainer.hasCenterXViews.clear()
        this@UIBizCmpBaseContainer.hasCenterYViews.clear()
        this@UIBizCmpBaseContainer.hBiasSetViews.clear()
        this@UIBizCmpBaseContainer.vBiasSetViews.clear()
        this@UIBizCmpBaseContainer.weightHMap.clear()
        this@UIBizCmpBaseContainer.weightVMap.clear()
        this@UIBizCmpBaseContainer.centerXBindList.clear()


        content.forEach inner@{
            val childName = it.key
            // Entries with no matching view or no attributes are skipped without touching any
            // layout params.
            val view = viewMap[childName] ?: return@inner
            val attrs = it.value ?: return@inner

            weightHMap[view] = attrs.weightH
            weightVMap[view] = attrs.weightV

            val width: String?
            val height: String?
            if(pad){
                width = attrs.padWidth.orEmpty().ifEmpty {
                    attrs.width
                }

                height = attrs.padHeight.orEmpty().ifEmpty {
                    attrs.height
                }
            }else{
                width = attrs.width
                height = attrs.height
            }

            // Existing params are reused, so constraints set earlier on the same view are kept.
            // Otherwise the view starts with WRAP_CONTENT in both directions.
            val lp =
                view.layoutParams as ConstraintLayout.LayoutParams?
                    ?: ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

            // Empty or missing sizes leave the current width or height unchanged.
            if (!width.isNullOrEmpty()) {
                applySubcomponentSize(width.getSize(), lp, true)
            }
            if (!height.isNullOrEmpty()) {
                applySubcomponentSize(height.getSize(), lp, false)
            }

            // vMode and dMode record the size mode of the left and right offsets, and the bias
            // below is chosen from them. For example, left "@Min(8dp)" alone gives bias 1, which
            // pushes the view toward the end, while right "@Max(8dp)" alone gives bias 0.
            var vMode = SizeMode.EXACTLY

            attrs.left?.apply {
                val size = offset.getSize()
                vMode = size.mode

                addConstraint(this, viewMap, childName, lp, LEFT, size.value.roundToInt())
            }

            var dMode = SizeMode.EXACTLY

            attrs.right?.apply {
                val size = offset.getSize()
                dMode = size.mode
                addConstraint(this, viewMap, childName, lp, RIGHT, size.value.roundToInt())
            }

            // When both offsets are flexible, the view is centered between its anchors with bias
            // 0.5. Any view given a bias here is marked so the final pass keeps it.
            if (vMode == SizeMode.MIN && dMode == SizeMode.MAX) {
                lp.horizontalBias = 0.5f
                hBiasSetViews.add(view)
            } else if (vMode == SizeMode.MIN) {
                lp.horizontalBias = 1f
                hBiasSetViews.add(view)
            } else if (dMode == SizeMode.MAX) {
                lp.horizontalBias = 0f
                hBiasSetViews.add(view)
            }

            // The same two variables are reset and reused for the top/bottom pair, with the same
            // bias rules.
            vMode = SizeMode.EXACTLY

            attrs.top?.apply {
                val size = offset.getSize()
                vMode = size.mode
                addConstraint(this, viewMap, childName, lp, TOP, size.value.roundToInt())
            }

            dMode = SizeMode.EXACTLY

            attrs.bottom?.apply {
                val size = offset.getSize()
                dMode = size.mode
                addConstraint(this, viewMap, childName, lp, BOTTOM, size.value.roundToInt())
            }

            if (vMode == SizeMode.MIN && dMode == SizeMode.MAX) {
                lp.verticalBias = 0.5f
                vBiasSetViews.add(view)
            } else if (vMode == SizeMode.MIN) {
                lp.verticalBias = 1f
                vBiasSetViews.add(view)
            } else if (dMode == SizeMode.MAX) {
                lp.verticalBias = 0f
                vBiasSetViews.add(view)
            }

            // takeIf keeps the bean only when addConstraint returned true. A centerX with a bind
            // list returns false, so such a view is not marked as centered and can be resized by
            // the final pass.
            attrs.centerX?.takeIf {
                addConstraint(
                    it,
                    viewMap,
                    childName,
                    lp,
                    ConstraintSide.CENTERX,
                    it.offset.getSize().value.roundToInt()
                )
            }?.run {
                hasCenterXViews.add(view)
            }

            attrs.centerY?.takeIf {
                addConstraint(
                    it,
                    viewMap,
                    childName,
                    lp,
                    ConstraintSide.CENTERY,
                    it.offset.getSize().value.roundToInt()
                )
            }?.run {
                hasCenterYViews.add(view)
            }

            // The params are written back so later lookups of this view's layoutParams, including
            // the chain checks in addConstraint, see these constraints.
            view.layoutParams = lp
        }

        // Bind-list chains must be built before resolveChains, which packs every chain with two or
        // more views and attaches its helper views.
        makeChainsFromCenterXBindList()
        resolveChains()

        // This loop covers every registered view. Views without params, such as the "super"
        // placeholder or views never laid out, are skipped.
        viewMap.values.forEach {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams? ?: return@forEach

            // A negative width is WRAP_CONTENT or MATCH_PARENT, meaning no explicit size was set.
            // Views in a chain or centered views keep their size.
            if (lp.width < 0 && !hasCenterXViews.contains(it)) {
                var horizontalChain: ArrayList<View>? = null
                for (chain in horizontalChains) {
                    if (chain.contains(it)) {
                        horizontalChain = chain
                        break
                    }
                }

                // When a view is anchored on both its start and end, its width becomes a
                // constraint-driven size.
                if (horizontalChain == null && (lp.startToStart >= 0 || lp.startToEnd >= 0) && (lp.endToEnd >= 0 || lp.endToStart >= 0)) {
                    lp.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT

                    // If both anchors are same-side anchors (start-to-start and end-to-end), the
                    // view stretches to fill the space between them.
                    if (lp.startToStart >= 0 && lp.endToEnd >= 0) {
                        lp.matchConstraintDefaultWidth =
                            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
                    } else {
                        // For other anchor combinations, the view wraps its content but cannot
                        // exceed the space between its anchors. It is pinned to the start unless a
                        // bias was already chosen.
                        lp.matchConstraintDefaultWidth =
                            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
                        if (!hBiasSetViews.contains(it)) {
                            lp.horizontalBias = 0f
                        }
                    }
                }
            }

            // This applies the same rule vertically, using the top/bottom anchors, vertical chains
            // and the vertical bias set.
            if (lp.height < 0 && !hasCenterYViews.contains(it)) {
                var verticalChain: ArrayList<View>? = null
                for (chain in verticalChains) {
                    if (chain.contains(it)) {
                        verticalChain = chain
                        break
                    }
                }

                if (verticalChain == null && (lp.topToTop >= 0 || lp.topToBottom >= 0) && (lp.bottomToBottom >= 0 || lp.bottomToTop >= 0)) {
                    lp.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    if (lp.topToTop >= 0 && lp.bottomToBottom >= 0) {
                        lp.matchConstraintDefaultHeight =
                            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
                    } else {
                        lp.matchConstraintDefaultHeight =
                            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP

                        if (!vBiasSetViews.contains(it)) {
                            lp.verticalBias = 0f
                        }
                    }
                }
            }

            it.layoutParams = lp
        }
    }

    private fun applySubcomponentSize(
        size: Size,
        lp: ConstraintLayout.LayoutParams,
        isWidth: Boolean,
    ) {
        val mode = size.mode
        val valueToInt = size.value.roundToInt()

        if (mode == SizeMode.EXACTLY) {
            if (isWidth) {
                lp.width = valueToInt
            } else {
                lp.height = valueToInt
            }
        } else {
            if (isWidth) {
                lp.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                lp.matchConstraintDefaultWidth =
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
            } else {
                lp.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                lp.matchConstraintDefaultHeight =
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
            }

            when (mode) {
                SizeMode.MIN -> {
                    if (isWidth) {
                        lp.matchConstraintMinWidth = valueToInt
                    } else {
                        lp.matchConstraintMinHeight = valueToInt
                    }
                }

                SizeMode.MAX -> {
                    if (isWidth) {
                        lp.matchConstraintMaxWidth = valueToInt
                    } else {
                        lp.matchConstraintMaxHeight = valueToInt
                    }
                }

                else -> {
                    // RANGE mode supplies both bounds through the pair. Min and Max carry their
                    // single bound in value instead.
                    val (first, second) = size.range
                    val minSize = first.roundToInt()
                    val maxSize = second.roundToInt()
                    if (isWidth) {
                        lp.matchConstraintMinWidth = minSize
                        lp.matchConstraintMaxWidth = maxSize
                    } else {
                        lp.matchConstraintMinHeight = minSize
                        lp.matchConstraintMaxHeight = maxSize
                    }
                }
            }
        }
    }

    /**
     * Each bind entry becomes a horizontal chain only if every listed name resolves to a view;
     * otherwise the whole entry is skipped. For example, [a, b, c] links a.end to b.start, b.start
     * to a.end, b.end to c.start and c.start to b.end.
     */
    private fun makeChainsFromCenterXBindList() {
        if (centerXBindList.isEmpty()) {
            return
        }

        centerXBindList.forEach {
            val list = it.mapNotNull { name ->
                viewMap[name]
            }.toCollection(ArrayList())

            val size = list.size

            if (size != it.size) {
                return@forEach
            }

            list.forEachIndexed { index, view ->
                val lp =
                    view.layoutParams as ConstraintLayout.LayoutParams? ?: ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                // Neighbours are linked in both directions, because ConstraintLayout only forms a
                // chain from mutual links.
                if (index + 1 < size) {
                    val next = list[index + 1]
                    if (lp.endToStart != next.id) {
                        lp.endToStart = next.id
                    }
                }

                if (index - 1 >= 0) {
                    val prev = list[index - 1]
                    if (lp.startToEnd != prev.id) {
                        lp.startToEnd = prev.id
                    }
                }

                // The head's bias places the packed group: 0.5 centers it between the head's and
                // tail's outer anchors.
                if (index == 0) {
                    lp.horizontalBias = 0.5f
                }

                view.layoutParams = lp
            }

            horizontalChains.add(list)
        }
    }

    /**
     * Chains with fewer than two views are ignored. For each remaining chain, the head is packed
     * and gets a helper view on its start side, the tail gets one on its end side, and members
     * without a size become wrap-content constraint sizes.
     */
    private fun resolveChains() {
        horizontalChains.forEach { weightViews ->
            if (weightViews.size < 2) {
                return@forEach
            }
            weightViews.forEachIndexed { index, weightView ->
                val lp = weightView.layoutParams as ConstraintLayout.LayoutParams

                if (index == 0) {
                    lp.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                    addHelperViewForHChainHead(lp)
                }

                if (index == weightViews.size - 1) {
                    addHelperViewForHChainTail(lp)
                }

                // Unsized members become MATCH_CONSTRAINT with wrap, so they stay inside the chain
                // instead of overflowing it.
                if (lp.width < 0) {
                    lp.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    lp.matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
                }

                weightView.layoutParams = lp
            }

        }

        verticalChains.forEach { weightViews ->
            if (weightViews.size < 2) {
                return@forEach
            }
            weightViews.forEachIndexed { index, weightView ->
                val lp = weightView.layoutParams as ConstraintLayout.LayoutParams

                if (index == 0) {
                    lp.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                    addHelperViewForVChainHead(lp)
                }

                if (index == weightViews.size - 1) {
                    addHelperViewForVChainTail(lp)
                }

                if (lp.height < 0) {
                    lp.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    lp.matchConstraintDefaultHeight = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
                }

                weightView.layoutParams = lp
            }
        }
    }

    /**
     * Moves the tail's outer bottom anchor and margin onto a new 1x1 helper view, then anchors the
     * tail to the top of that helper with margin 0. The helper takes its gone margin from the
     * target's bottom margin, which ConstraintLayout uses when the target is GONE.
     */
    private fun addHelperViewForVChainTail(lp: ConstraintLayout.LayoutParams) {
        val helperView = createHelperView()
        val helperLp = ConstraintLayout.LayoutParams(1, 1)
        // If the tail has no bottom anchor, nothing is added and its params stay as they were.
        val tailSideId = when {
            lp.bottomToTop != -1 -> {
                helperLp.bottomToTop = lp.bottomToTop
                lp.bottomToTop
            }

            lp.bottomToBottom != -1 -> {
                helperLp.bottomToBottom = lp.bottomToBottom
                lp.bottomToBottom
            }

            else -> {
                -1
            }
        }

        if (tailSideId != -1) {
            // Id 0 is the parent, which has no entry to read a margin from, so only a real view
            // target is looked up.
            if (tailSideId > 0) {
                viewMap.values.firstOrNull { it.id == tailSideId }?.let {
                    val targetLp = it.layoutParams as ConstraintLayout.LayoutParams?
                    helperLp.goneBottomMargin = targetLp?.bottomMargin ?: 0
                }
            }
            helperLp.bottomMargin = lp.bottomMargin
            addView(helperView, helperLp)

            lp.bottomToTop = helperView.id
            lp.bottomToBottom = -1
            lp.bottomMargin = 0
        }
    }

    /**
     * This is the vertical head counterpart: the head's top anchor and top margin move to the
     * helper, and the head is then placed below the helper.
     */
    private fun addHelperViewForVChainHead(lp: ConstraintLayout.LayoutParams) {
        val helperView = createHelperView()
        val helperLp = ConstraintLayout.LayoutParams(1, 1)
        val headSideId = when {
            lp.topToTop != -1 -> {
                helperLp.topToTop = lp.topToTop
                lp.topToTop
            }

            lp.topToBottom != -1 -> {
                helperLp.topToBottom = lp.topToBottom
                lp.topToBottom
            }

            else -> {
                -1
            }
        }

        if (headSideId != -1) {
            if (headSideId > 0) {
                viewMap.values.firstOrNull { it.id == headSideId }?.let {
                    val targetLp = it.layoutParams as ConstraintLayout.LayoutParams?
                    helperLp.goneTopMargin = targetLp?.topMargin ?: 0
                }
            }
            helperLp.topMargin = lp.topMargin
            addView(helperView, helperLp)

            lp.topToBottom = helperView.id
            lp.topToTop = -1
            lp.topMargin = 0
        }
    }

    /**
     * This is the horizontal head counterpart. The head's start anchor, preferring start-to-start
     * over start-to-end, and its start margin move to a 1x1 helper, and the head is placed after
     * the helper with start margin 0.
     */
    private fun addHelperViewForHChainHead(lp: ConstraintLayout.LayoutParams) {
        val helperView = createHelperView()
        val helperLp = ConstraintLayout.LayoutParams(1, 1)
        val headSideId = when {
            lp.startToStart != -1 -> {
                helperLp.startToStart = lp.startToStart
                lp.startToStart
            }

            lp.startToEnd != -1 -> {
                helperLp.startToEnd = lp.startToEnd
                lp.startToEnd
            }

            else -> {
                -1
            }
        }

        if (headSideId != -1) {
            if (headSideId > 0) {
                viewMap.values.firstOrNull { it.id == headSideId }?.let {
                    val targetLp = it.layoutParams as ConstraintLayout.LayoutParams?
                    helperLp.goneStartMargin = targetLp?.marginStart ?: 0
                }
            }

            helperLp.marginStart = lp.marginStart
            addView(helperView, helperLp)

            // From here on, the chain head's start points at the helper instead of the original
            // target.
            lp.startToEnd = helperView.id
            lp.startToStart = -1
            lp.marginStart = 0
        }
    }

    /**
     * This is the horizontal tail counterpart, using end-to-start first and then end-to-end, with
     * the end margins.
     */
    private fun addHelperViewForHChainTail(lp: ConstraintLayout.LayoutParams) {
        val helperView = createHelperView()
        val helperLp = ConstraintLayout.LayoutParams(1, 1)
        val tailSideId = when {
            lp.endToStart != -1 -> {
                helperLp.endToStart = lp.endToStart
                lp.endToStart
            }

            lp.endToEnd != -1 -> {
                helperLp.endToEnd = lp.endToEnd
                lp.endToEnd
            }

            else -> {
                -1
            }
        }

        if (tailSideId != -1) {
            if (tailSideId > 0) {
                viewMap.values.firstOrNull { it.id == tailSideId }?.let {
                    val targetLp = it.layoutParams as ConstraintLayout.LayoutParams?
                    helperLp.goneEndMargin = targetLp?.marginEnd ?: 0
                }
            }

            helperLp.marginEnd = lp.marginEnd
            addView(helperView, helperLp)

            lp.endToStart = helperView.id
            lp.endToEnd = -1
            lp.marginEnd = 0
        }
    }

    /**
     * Applies one side attribute of the current view. startSide is the current view's edge, and
     * bean.side is the edge of the target named in bean.to. It returns false when the target or
     * side is missing or unknown, or when a centerX bind was only queued, and true otherwise.
     */
    private fun addConstraint(
        attributesBean: AttributesBean,
        viewMap: Map<String, View>,
        currentName: String,
        layoutParams: ConstraintLayout.LayoutParams,
        startSide: ConstraintSide,
        margin: Int,
    ): Boolean {
        if (attributesBean.to.isNullOrEmpty()) {
            return false
        }
        val to = viewMap[attributesBean.to] ?: return false
        val toId = to.id
        val toLp = to.layoutParams as ConstraintLayout.LayoutParams?
        if (attributesBean.side.isNullOrEmpty()) {
            return false
        }
        // The side string is matched case-insensitively against the enum names, so "left" and
        // "LEFT" are the same; an unknown value gives false.
        val side = kotlin.runCatching {
            ConstraintSide.valueOf(attributesBean.side.uppercase(Locale.US))
        }.getOrNull() ?: return false

        val bindList = attributesBean.bind ?: emptyList()

        // A centerX-to-centerX attribute with a bind list sets no constraint here. It queues
        // [current, bind...] for makeChainsFromCenterXBindList.
        if (startSide == ConstraintSide.CENTERX && side == ConstraintSide.CENTERX) {
            if (bindList.isNotEmpty()) {
                val newCenterList = bindList.toMutableList()
                newCenterList.add(0, currentName)
                centerXBindList.add(newCenterList)
                return false
            }
        }

        val current = viewMap[currentName] ?: return false
        val currentId = current.id

        when (startSide) {
            LEFT -> {
                when (side) {
                    LEFT -> {
                        layoutParams.startToStart = toId
                    }

                    // current.start is placed after to.end. If `to` already ends at current's
                    // start, the two views point at each other and are recorded as a horizontal
                    // chain, with `to` before current.
                    RIGHT -> {
                        layoutParams.startToEnd = toId
                        if (toLp != null && toLp.endToStart == currentId) {
                            var chainViews: ArrayList<View>? = null
                            for (views in horizontalChains) {
                                if (views.contains(to) or views.contains(current)) {
                                    chainViews = views
                                    break
                                }
                            }
                            // A new pair starts a chain. An existing chain grows by inserting the
                            // missing view next to its partner, so the list order follows the
                            // visual order.
                            if (chainViews == null) {
                                chainViews = ArrayList()
                                chainViews.add(to)
                                chainViews.add(current)
                                horizontalChains.add(chainViews)
                            } else if (chainViews.contains(to)) {
                                chainViews.add(chainViews.indexOf(to) + 1, current)
                            } else if (chainViews.contains(current)) {
                                chainViews.add(chainViews.indexOf(current), to)
                            }
                        }
                    }

                    // Anchors the view's start to a 1x1 helper centered on the target, so the
                    // start edge sits at the target's horizontal center.
                    CENTERX -> {
                        layoutParams.startToEnd = createCenterHelperView(toId)
                    }

                    else -> {
                    }
                }

                // The margin is applied even when the side combination set no constraint.
                layoutParams.marginStart = margin
            }

            // This mirrors the LEFT case, with current before `to` in any chain that is detected.
            RIGHT -> {
                when (side) {
                    LEFT -> {
                        layoutParams.endToStart = toId
                        if (toLp != null && toLp.startToEnd == currentId) {
                            var chainViews: ArrayList<View>? = null
                            for (views in horizontalChains) {
                                if (views.contains(to) or views.contains(current)) {
                                    chainViews = views
                                    break
                                }
                            }
                            if (chainViews == null) {
                                chainViews = ArrayList()
                                chainViews.add(current)
                                chainViews.add(to)
                                horizontalChains.add(chainViews)
                            } else if (chainViews.contains(to)) {
                                chainViews.add(chainViews.indexOf(to), current)
                            } else if (chainViews.contains(current)) {
                                chainViews.add(chainViews.indexOf(current) + 1, to)
                            }
                        }
                    }

                    RIGHT -> {
                        layoutParams.endToEnd = toId
                    }

                    CENTERX -> {
                        layoutParams.endToStart = createCenterHelperView(toId)
                    }

                    else -> {
                    }
                }

                // The offset is negated. For a right edge, a negative offset of -8 becomes an end
                // margin of 8, which keeps the view 8px inside its anchor.
                layoutParams.marginEnd = -margin
            }

            // Vertical counterpart of LEFT: a TOP-to-BOTTOM link with a matching bottom-to-top
            // link on the target forms a vertical chain.
            TOP -> {
                when (side) {
                    TOP -> {
                        layoutParams.topToTop = toId
                    }

                    BOTTOM -> {
                        layoutParams.topToBottom = toId
                        if (toLp != null && toLp.bottomToTop == currentId) {
                            var chainViews: ArrayList<View>? = null
                            for (views in verticalChains) {
                                if (views.contains(to) or views.contains(current)) {
                                    chainViews = views
                                    break
                                }
                            }
                            if (chainViews == null) {
                                chainViews = ArrayList()
                                chainViews.add(to)
                                chainViews.add(current)
                                verticalChains.add(chainViews)
                            } else if (chainViews.contains(to)) {
                                chainViews.add(chainViews.indexOf(to) + 1, current)
                            } else if (chainViews.contains(current)) {
                                chainViews.add(chainViews.indexOf(current), to)
                            }
                        }
                    }

                    CENTERY -> {
                        layoutParams.topToBottom = createCenterHelperView(toId)
                    }

                    else -> {
                    }
                }

                // The top margin is the offset as given. The bottom margin below is the negated
                // offset, matching the right-edge rule.
                layoutParams.topMargin = margin
            }

            BOTTOM -> {
                when (side) {
                    TOP -> {
                        layoutParams.bottomToTop = toId
                        if (toLp != null && toLp.topToBottom == currentId) {
                            var chainViews: ArrayList<View>? = null
                            for (views in verticalChains) {
                                if (views.contains(to) or views.contains(current)) {
                                    chainViews = views
                                    break
                                }
                            }
                            if (chainViews == null) {
                                chainViews = ArrayList()
                                chainViews.add(current)
                                chainViews.add(to)
                                verticalChains.add(chainViews)
                            } else if (chainViews.contains(to)) {
                                chainViews.add(chainViews.indexOf(to), current)
                            } else if (chainViews.contains(current)) {
                                chainViews.add(chainViews.indexOf(current) + 1, to)
                            }
                        }
                    }

                    BOTTOM -> {
                        layoutParams.bottomToBottom = toId
                    }

                    CENTERY -> {
                        layoutParams.bottomToTop = createCenterHelperView(toId)
                    }

                    else -> {
                    }
                }

                layoutParams.bottomMargin = -margin
            }

            // Centering constrains both edges to the same target line or edges. For example, LEFT
            // centers the view on the target's left edge.
            CENTERX -> {
                when (side) {
                    LEFT -> {
                        layoutParams.startToStart = toId
                        layoutParams.endToStart = toId
                    }

                    RIGHT -> {
                        layoutParams.startToEnd = toId
                        layoutParams.endToEnd = toId
                    }

                    CENTERX -> {
                        layoutParams.startToStart = toId
                        layoutParams.endToEnd = toId
                    }

                    else -> {
                    }
                }

                // Only one margin is set, at twice the offset, so the centered position moves by
                // the offset. For example, an offset of 10 gives marginStart 20 and shifts the
                // view 10px toward the end; -10 gives marginEnd 20 instead.
                if (margin > 0) {
                    layoutParams.marginStart = margin * 2
                    layoutParams.marginEnd = 0
                } else {
                    layoutParams.marginStart = 0
                    layoutParams.marginEnd = -margin * 2
                }
            }

            // This is the vertical centering counterpart, with the same doubled-margin rule for
            // the offset.
            CENTERY -> {
                when (side) {
                    TOP -> {
                        layoutParams.topToTop = toId
                        layoutParams.bottomToTop = toId
                    }

                    BOTTOM -> {
                        layoutParams.topToBottom = toId
                        layoutParams.bottomToBottom = toId
                    }

                    CENTERY -> {
                        layoutParams.topToTop = toId
                        layoutParams.bottomToBottom = toId
                    }

                    else -> {
                    }
                }

                if (margin > 0) {
                    layoutParams.topMargin = margin * 2
                    layoutParams.bottomMargin = 0
                } else {
                    layoutParams.topMargin = 0
                    layoutParams.bottomMargin = -margin * 2
                }
            }

            else -> {
            }
        }
        return true
    }

    /**
     * Helper views get a fresh id so that constraints can reference them; they are only added when
     * they are actually used.
     */
    private fun createHelperView(): View {
        val helperView = View(context)
        helperView.id = generateViewId()
        return helperView
    }

    /**
     * Adds a 1x1 view centered on the target and returns its id, so other views can attach to the
     * target's center line.
     */
    private fun createCenterHelperView(targetViewId: Int): Int {
        val helperView = View(context)
        helperView.id = generateViewId()

        val helperLp = ConstraintLayout.LayoutParams(1, 1).apply {
            startToStart = targetViewId
            endToEnd = targetViewId
            topToTop = targetViewId
            bottomToBottom = targetViewId
        }

        addView(helperView, helperLp)

        return helperView.id
    }

    private fun String?.getSize(): Size {
        if (this == null) {
            return Size(SizeMode.EXACTLY, 0f, 0f to 0f)
        }

        var mode = SizeMode.EXACTLY

        var value = 0f
        var min = 0f
        var max = 0f

        // A parse failure in any pattern branch is swallowed and leaves the mode at EXACTLY, so
        // the next pattern is tried.
        try {
            val pattern = SIZE_MIN_REGEX.toPattern()
            val matcher = pattern.matcher(this)
            if (matcher.find()) {
                matcher.group(1)?.let {
                    if (it.isNotEmpty()) {
                        mode = SizeMode.MIN
                        value = UIBizComponentUtils.calculateDimenExpressionPixel(it)
                    }
                }
            }
        } catch (ignore: Exception) {

        }

        if (mode == SizeMode.EXACTLY) {
            try {
                val pattern = SIZE_MAX_REGEX.toPattern()
                val matcher = pattern.matcher(this)
                if (matcher.find()) {
                    matcher.group(1)?.let {
                        if (it.isNotEmpty()) {
                            mode = SizeMode.MAX
                            value = UIBizComponentUtils.calculateDimenExpressionPixel(it)
                        }
                    }
                }
            } catch (ignore: Exception) {

            }
        }

        // In a range, an empty side downgrades the result. For example, "@Range(,20dp)" becomes
        // MAX with the pixel value of "20dp". Because the first group is greedy, with several
        // commas it splits at the last comma.
        if (mode == SizeMode.EXACTLY) {
            try {
                val pattern = SIZE_RANGE_REGEX.toPattern()
                val matcher = pattern.matcher(this)
                if (matcher.find()) {
                    var hasMin = false
                    var hasMax = false

                    matcher.group(1)?.let {
                        if (it.isNotEmpty()) {
                            min = UIBizComponentUtils.calculateDimenExpressionPixel(it)
                            hasMin = true
                        }
                    }
                    matcher.group(2)?.let {
                        if (it.isNotEmpty()) {
                            max = UIBizComponentUtils.calculateDimenExpressionPixel(it)
                            hasMax = true
                        }
                    }

                    if (hasMin && hasMax) {
                        mode = SizeMode.RANGE
                    } else if (hasMin) {
                        mode = SizeMode.MIN
                        value = min
                    } else if (hasMax) {
                        mode = SizeMode.MAX
                        value = max
                    }

                }
            } catch (ignore: Exception) {
            }
        }

        // The exact-size fallback has no try, so a failure here propagates to the caller.
        if (mode == SizeMode.EXACTLY) {
            value = UIBizComponentUtils.calculateDimenExpressionPixel(this)
        }

        return Size(mode, value, min to max)
    }

    /**
     * Applies the height only now, because layoutParams come from the parent at attach time.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutParams.let {
            // An unspecified-style component is hidden and collapsed: GONE, zero margins and zero
            // height. Otherwise the configured height, or WRAP_CONTENT, is used.
            it.height = if(UIConfigUtil.isUnSpecifiedStyleComp(componentName)){
                visibility = View.GONE
                if (it is ViewGroup.MarginLayoutParams) {
                    it.setMargins(0, 0, 0, 0)
                }
                0
            } else {
                componentHeight
            }

            layoutParams = it
        }
    }

    /**
     * Overridden so a color set through the standard View API keeps the rounded, bordered drawable
     * instead of replacing it with a plain color.
     */
    override fun setBackgroundColor(color: Int) {
        backgroundColor = color
        updateBackground()
    }

    /**
     *  set corner radius
     *  @param value 0-{@link Float.MAX_VALUE}
     *  @param unit TypedValue.COMPLEX_UNIT_MM COMPLEX_UNIT_MM COMPLEX_UNIT_IN COMPLEX_UNIT_PT ...
     */
    @JvmOverloads
    fun setCornerRadius(value: Float, unit: Int = TypedValue.COMPLEX_UNIT_DIP) {
        // Clears any per-corner radii, because updateBackground prefers them over the single
        // radius.
        cornerRadius = TypedValue.applyDimension(unit, value, resources.displayMetrics)
        cornerRadii = null
        updateBackground()
    }

    /**
     *  set corner radius
     *  @param name 0-{@link Float.MAX_VALUE}
     *  @see [SIZE REGEX][SIZE_MAX_REGEX]
     */
    fun setCornerRadius(name: String) {
        // Only the parsed value is used, as pixels. A Min/Max string uses its bound, and a Range
        // string yields 0.
        setCornerRadius(name.getSize().value, TypedValue.COMPLEX_UNIT_PX)
    }

    /**
     *  set corner radius
     *  @param dimenType corner radius dimen
     */
    fun setCornerRadius(dimenType: DimenType) {
        setCornerRadius(dimenType.name)
    }

    /**
     *  set corner radii
     *  @param names corner radii names   0-{@link Float.MAX_VALUE}
     *  @see [SIZE REGEX][SIZE_MAX_REGEX]
     */
    fun setCornerRadii(names: Array<String>?) {
        // Each name is parsed to pixels, and the resulting array is passed on with the pixel unit,
        // so no further conversion changes it.
        setCornerRadii(names?.map {
            it.getSize().value
        }?.toFloatArray(), TypedValue.COMPLEX_UNIT_PX)
    }

    /**
     *  set corner radii
     *  @param dimenTypes corner radii dimens
     */
    fun setCornerRadii(dimenTypes: Array<DimenType>?) {
        setCornerRadii(dimenTypes?.map { it.name }?.toTypedArray())
    }

    /**
     *  set corner radii
     *  @param radii 4及以内个数,0-{@link Float.MAX_VALUE}
     *  @param unit TypedValue.COMPLEX_UNIT_MM COMPLEX_UNIT_MM COMPLEX_UNIT_IN COMPLEX_UNIT_PT ...
     */
    @JvmOverloads
    fun setCornerRadii(radii: FloatArray?, unit: Int = TypedValue.COMPLEX_UNIT_DIP) {
        // The passed array is kept as the radii and its entries are converted in place, so the
        // caller's array holds pixel values afterwards. Passing null drops per-corner radii and
        // also resets the single radius to 0.
        cornerRadii = radii

        if (radii == null) {
            cornerRadius = 0f
        } else {
            for (index in radii.indices) {
                radii[index] = TypedValue.applyDimension(unit, radii[index], resources.displayMetrics)
            }
        }

        updateBackground()
    }

    /**
     *  set border width
     *  @param value 0-{@link Float.MAX_VALUE}
     *  @param unit TypedValue.COMPLEX_UNIT_MM COMPLEX_UNIT_MM COMPLEX_UNIT_IN COMPLEX_UNIT_PT ...
     */
    fun setBorderWidth(value: Float, unit: Int = TypedValue.COMPLEX_UNIT_DIP) {
        // The converted size is rounded to whole pixels, because GradientDrawable's stroke width
        // is an int.
        borderWidth = TypedValue.applyDimension(unit, value, resources.displayMetrics).roundToInt()
        updateBackground()
    }

    /**
     *  set border width
     *  @param name 0-{@link Float.MAX_VALUE}
     *  @see [SIZE REGEX][SIZE_MAX_REGEX]
     */
    fun setBorderWidth(name: String) {
        // As with the corner radius, only the parsed value is used; a Range string gives a width
        // of 0.
        setBorderWidth(name.getSize().value, TypedValue.COMPLEX_UNIT_PX)
    }

    /**
     *  set border width
     *  @param dimenType border width dimen
     */
    fun setBorderWidth(dimenType: DimenType) {
        setBorderWidth(dimenType.name)
    }

    /**
     *  set border color
     *  @param color hex color , 6位,8位
     */
    fun setBorderColor(color: Int) {
        borderColor = color
        updateBackground()
    }

    /**
     * Reuses the current GradientDrawable if there is one. Otherwise it starts a new one, first
     * adopting a plain ColorDrawable's color when no color has been set yet, so an XML background
     * color is not lost.
     */
    private fun updateBackground() {
        val drawable = if (background is GradientDrawable) {
            background as GradientDrawable
        } else {
            if (background is ColorDrawable && backgroundColor == 0) {
                backgroundColor = (background as ColorDrawable).color
            }
            GradientDrawable()
        }
        // Expands up to four per-corner radii into GradientDrawable's eight values, one x/y pair
        // per corner in its corner order. Missing corners stay 0. For example, [8, 4] becomes [8,
        // 8, 4, 4, 0, 0, 0, 0].
        cornerRadii?.run {
            val radii = FloatArray(8)
            if (isNotEmpty()) {
                radii[0] = this[0]
                radii[1] = this[0]
            }

            if (size > 1) {
                radii[2] = this[1]
                radii[3] = this[1]
            }

            if (size > 2) {
                radii[4] = this[2]
                radii[5] = this[2]
            }

            if (size > 3) {
                radii[6] = this[3]
                radii[7] = this[3]
            }

            drawable.cornerRadii = radii
        } ?: drawable.run {
            cornerRadius = this@UIBizCmpBaseContainer.cornerRadius
        }

        // The fill and the stroke are always reapplied from the fields, so each setter can change
        // just one field and then rebuild.
        drawable.setColor(backgroundColor)
        drawable.setStroke(borderWidth, borderColor)
        // Calls super.setBackground directly so the overridden color path is not re-entered.
        super.setBackground(drawable)
    }

    /**
     * On its first pre-draw call, the listener removes itself and lets the frame draw.
     */
    override fun onPreDraw(): Boolean {
        viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }

    override fun isNativeImpl(): Boolean {
        return false
    }

    /**
     * Both limits are read from the inner ConstraintLayout, not from the card itself.
     */
    val maxWidth: Int get() = constraintLayout.maxWidth

    val maxHeight: Int get() = constraintLayout.maxHeight

    companion object {
        /**
         * Each pattern must match the whole string. Min and Max need a non-empty argument, while
         * either side of a Range may be empty.
         */
        private const val SIZE_MIN_REGEX = "^@Min\\((.+)\\)$"
        private const val SIZE_MAX_REGEX = "^@Max\\((.+)\\)$"
        private const val SIZE_RANGE_REGEX = "^@Range\\((.*),(.*)\\)$"
    }
}
