/*
 * Turns the app's scene triggers and steps into cloud scene objects and saves them to the current
 * home through ThingHomeSdk. `save` waits for `TuyaSession.ensureReady`, maps every step to a
 * `SceneAction`, then hands the trigger to `withCondition`. `withCondition` supplies the condition
 * list either at once or, for weather and sun triggers, after `homeCity` resolves the home's
 * coordinates to a city. The device lists come from each device's schema: `plugs` keeps devices
 * with a switch DP, and `energyPlugs` narrows that to devices that also have the power code.
 * Failures reach callers as strings through `onError` callbacks.
 */
package com.jalrovan.tuya

import com.calverex.scene.core.bean.ActionBase
import com.calverex.scene.core.bean.ConditionBase
import com.calverex.scene.core.protocol.b.usualimpl.DelayActionBuilder
import com.calverex.scene.core.protocol.b.usualimpl.SunRiseSetConditionBuilder
import com.calverex.scene.core.protocol.b.usualimpl.TimingConditionBuilder
import com.calverex.scene.core.protocol.b.usualimpl.WeatherConditionBuilder
import com.calverex.scene.core.protocol.expr.usualimpl.SunSetRiseRule
import com.calverex.scene.core.protocol.expr.usualimpl.ValueRule
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.ConditionItemList
import com.calverex.smart.scene.model.condition.LocationCity
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.WeatherType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Builds Tuya cloud scenes (conditions and actions) from the app's triggers and
 * steps and saves them to the current home.
 */
object SceneBuilder {

    /** Devices of the current home that have an on/off switch DP. */
    fun plugs(): List<ScenePlug> =
        (ThingHomeSdk.getDataInstance().getHomeDeviceList(TuyaSession.currentHomeId) ?: emptyList())
            .filter { switchDpId(it.devId) != null }
            .map { ScenePlug(it.devId, it.name ?: "Smart plug") }

    /** Creates one scene from [trigger] and [steps] in the current home. */
    fun save(
        name: String,
        trigger: SceneTrigger,
        steps: List<SceneStep>,
        onDone: () -> Unit,
        onError: (String) -> Unit,
    ) {
        // The same `onError` is given to `ensureReady`, so a session failure and a scene failure
        // reach the caller the same way.
        TuyaSession.ensureReady({
            // All steps are mapped before any condition lookup or network call. One plug without a
            // switch DP throws in `action`, its message becomes the error text, and
            // `return@ensureReady` leaves only this lambda.
            val actions = runCatching { steps.map(::action) }.getOrElse {
                onError(it.message ?: "Invalid step"); return@ensureReady
            }
            // `useCondition` runs at once for tap-to-run, schedule and plug-reading triggers, and
            // later from the city lookup for weather and sun triggers. If a plug-reading DP is
            // missing, it never runs and only `onError` fires.
            withCondition(trigger, onError, useCondition = { condition ->
                val scene = NormalScene().apply {
                    this.name = name
                    this.conditions = condition
                    this.actions = actions
                    matchType = 1
                    enabled = true
                    displayColor = "FF5A28"
                }
                ThingHomeSdk.getSceneServiceInstance().baseService()
                    .saveScene(TuyaSession.currentHomeId, scene, object : IResultCallback<NormalScene> {
                        // Called with one argument, this reaches the outer `onError` lambda rather
                        // than this two-argument override. When `msg` is null, the error code is
                        // shown instead.
                        override fun onError(code: String?, msg: String?) {
                            onError(msg ?: "Tuya error $code")
                        }
                        // The saved scene returned by the cloud is ignored; `onDone` takes no
                        // arguments.
                        override fun onSuccess(result: NormalScene?) {
                            onDone()
                        }
                    })
            })
        }, onError)
    }

    /** Plugs that report [EnergyReading.POWER]. */
    fun energyPlugs(): List<ScenePlug> = plugs()
        .filter { dpId(it.devId, EnergyReading.POWER.code) != null }

    /** The cloud's DP id for a device's [dpCode]. */
    private fun dpId(devId: String, dpCode: String): String? =
        ThingHomeSdk.getDataInstance().getSchema(devId)?.values
            ?.firstOrNull { it.code == dpCode }?.id

    /**
     * The city the home's own location resolves to - what weather and sun
     * conditions need. Reports through [onError] when the home has no location
     * or no city is found for it.
     */
    private fun homeCity(onError: (String) -> Unit, use: (LocationCity) -> Unit) {
        // A missing home bean and an unset location lead to the same message.
        val home = ThingHomeSdk.getDataInstance().getHomeBean(TuyaSession.currentHomeId)
        // A home counts as unlocated only when both coordinates are exactly 0.0. For example, lat
        // 0.0 with lon 12.5 passes.
        if (home == null || (home.lat == 0.0 && home.lon == 0.0)) {
            onError("Your home has no location yet. Allow location in " +
                "Home → This phone → Location, then try again.")
            return
        }
        // Longitude is passed before latitude, both as decimal strings.
        ThingHomeSdk.getSceneServiceInstance().conditionService()
            .getLocalByCoordinate(home.lon.toString(), home.lat.toString(),
                object : IResultCallback<LocationCity> {
                    override fun onError(code: String?, msg: String?) {
                        onError("Couldn't find your city for weather: ${msg ?: code}")
                    }
                    override fun onSuccess(result: LocationCity?) {
                        // A result without a `cityId` is rejected because the weather and sun
                        // condition builders are given `city.cityId`.
                        if (result == null || result.cityId.isNullOrEmpty()) {
                            onError("Couldn't find your city for weather")
                        } else {
                            use(result)
                        }
                    }
                })
    }

    /**
     * The values the cloud offers for the "humidity" and "condition" weather
     * conditions, keyed by `entitySubId`. An option without its own label uses
     * its value as the label.
     */
    fun weatherOptions(
        onResult: (Map<String, List<WeatherOption>>) -> Unit,
        onError: (String) -> Unit,
    ) {
        // The result map is built only after the session is ready and the cloud's full condition
        // list arrives.
        TuyaSession.ensureReady({
            ThingHomeSdk.getSceneServiceInstance().conditionService()
                .getConditionAll(TuyaSession.currentHomeId, false, "",
                    object : IResultCallback<ConditionItemList> {
                        override fun onError(code: String?, msg: String?) {
                            onError(msg ?: "Tuya error $code")
                        }
                        override fun onSuccess(result: ConditionItemList?) {
                            // Only environment conditions whose `entitySubId` is "humidity" or
                            // "condition" are kept.
                            val weather = (result?.envConds ?: emptyList())
                                .filter { it.entitySubId == "humidity" || it.entitySubId == "condition" }
                            // `associate` keeps the last entry if two conditions share an
                            // `entitySubId`. Empty pairs are dropped, and a pair like ["sunny"]
                            // yields `WeatherOption("sunny", "sunny")`.
                            onResult(weather.associate { sub ->
                                sub.entitySubId to (sub.valueRangeJson ?: emptyList()).mapNotNull { pair ->
                                    val value = pair.getOrNull(0)?.toString() ?: return@mapNotNull null
                                    // [value, label]
                                    WeatherOption(value, pair.getOrNull(1)?.toString() ?: value)
                                }
                            })
                        }
                    })
        }, onError)
    }

    // ---- step → cloud action ------------------------------------------------

    private fun action(step: SceneStep): SceneAction = when (step) {
        is SceneStep.Switch -> {
            // This exception is caught by the `runCatching` in `save` and shown as the error.
            val dp = switchDpId(step.plug.devId)
                ?: throw IllegalStateException("${step.plug.name} has no on/off switch")
            SceneAction(ActionBase().apply {
                // The action sets one DP: `executorProperty` maps the switch DP id to the step's
                // boolean on flag.
                actionExecutor = "dpIssue"
                entityId = step.plug.devId
                executorProperty = mutableMapOf(dp to step.on)
            }).apply {
                entityName = step.plug.name
                // The display map uses the same DP id key, giving for example ["Switch", "OFF"]
                // when `step.on` is false.
                actionDisplayNew = mapOf(dp to
                    listOf("Switch", if (step.on) "ON" else "OFF"))
            }
        }
        is SceneStep.Delay -> SceneAction(
            DelayActionBuilder(step.minutes, step.seconds).build() as ActionBase
        ).apply { entityName = "Delay" }
    }

    /** The common on/off DP id for a device, null if it has none. */
    private fun switchDpId(devId: String): String? {
        // A device with no schema counts as having no switch, so `plugs` excludes it.
        val schema = ThingHomeSdk.getDataInstance().getSchema(devId) ?: return null
        // "switch_1" is preferred. "switch" is used only when no "switch_1" value exists.
        return schema.values.firstOrNull { it.code == "switch_1" }?.id
            ?: schema.values.firstOrNull { it.code == "switch" }?.id
    }

    // ---- trigger → cloud condition -------------------------------------------

    private fun withCondition(
        trigger: SceneTrigger,
        onError: (String) -> Unit,
        useCondition: (List<SceneCondition>) -> Unit,
    ) {
        // Each branch either calls `useCondition` exactly once or reports through `onError`.
        when (trigger) {
            SceneTrigger.TapToRun ->
                useCondition(emptyList())

            is SceneTrigger.Schedule -> {
                // Day numbers 1 to 7 become a seven-character mask in order. For example, days {1,
                // 3} give "1010000".
                val loops = (1..7).joinToString("") { if (it in trigger.days) "1" else "0" }
                // The start date is today in the phone's default time zone. `Locale.US` keeps the
                // digits ASCII.
                val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
                val built = TimingConditionBuilder()
                    .setTimeZoneId(TimeZone.getDefault().id)
                    .setLoops(loops)
                    .setTime(trigger.time)
                    .setDate(today)
                    .build() as ConditionBase
                // The display text is the raw time string from the trigger.
                useCondition(listOf(SceneCondition(built).apply {
                    entityName = "Schedule"
                    exprDisplay = trigger.time
                }))
            }

            is SceneTrigger.Temperature, is SceneTrigger.Sun, is SceneTrigger.WeatherIs -> homeCity(onError) { city ->
                val base: ConditionBase = when (trigger) {
                    is SceneTrigger.Temperature -> WeatherConditionBuilder(
                        city.cityId, city.city, 3,
                        WeatherType.WEATHER_TYPE_TEMP,
                        if (trigger.above) ">" else "<", trigger.celsius,
                    ).build() as ConditionBase
                    is SceneTrigger.WeatherIs -> WeatherConditionBuilder(
                        city.cityId, city.city, 3,
                        WeatherType.getByType(trigger.subType) ?: WeatherType.WEATHER_TYPE_CONDITION,
                        "==", trigger.option.value,
                    ).build() as ConditionBase
                    else -> {
                        // The outer branch admits only these three trigger types, so this else is
                        // reached only for `Sun`.
                        val sun = trigger as SceneTrigger.Sun
                        SunRiseSetConditionBuilder(
                            city.cityId,
                            if (sun.sunrise) SunSetRiseRule.SunType.SUNRISE else SunSetRiseRule.SunType.SUNSET,
                            sun.offsetMinutes,
                        ).build() as ConditionBase
                    }
                }
                // The condition is labelled with the city name. For example, a trigger above 30
                // displays "Temperature > 30°C".
                useCondition(listOf(SceneCondition(base).apply {
                    entityName = city.city
                    exprDisplay = when (trigger) {
                        is SceneTrigger.Temperature ->
                            "Temperature ${if (trigger.above) ">" else "<"} ${trigger.celsius}°C"
                        is SceneTrigger.Sun -> if (trigger.sunrise) "Sunrise" else "Sunset"
                        is SceneTrigger.WeatherIs -> trigger.option.label
                        else -> ""
                    }
                }))
            }

            is SceneTrigger.PlugReading -> {
                // The DP is looked up by the reading's code in the plug's schema.
                val dp = dpId(trigger.plug.devId, trigger.reading.code)
                if (dp == null) {
                    // The label is lowercased to fit the sentence.
                    onError("${trigger.plug.name} doesn't report ${trigger.reading.label.lowercase()}")
                    return
                }
                // The cloud compares raw DP values, so the threshold is scaled into raw units.
                val op = if (trigger.above) ">" else "<"
                // For example, a threshold of 100 with `rawPerUnit` 10 compares against 1000.
                val raw = trigger.value * trigger.reading.rawPerUnit
                // Only the rule's `expr` is used; it is wrapped in a hand-built `ConditionBase`
                // tied to the plug and DP.
                val built = ValueRule.newInstance(dp, op, raw)
                useCondition(listOf(SceneCondition(
                    ConditionBase().apply {
                        entityType = 1
                        entityId = trigger.plug.devId
                        // The condition watches the single DP found above.
                        entitySubIds = dp
                        expr = mutableListOf(built.expr)
                    }
                ).apply {
                    // The display keeps the user's unscaled value and unit, not the raw threshold.
                    entityName = trigger.plug.name
                    exprDisplay =
                        "${trigger.reading.label} $op ${trigger.value} ${trigger.reading.unit}"
                }))
            }
        }
    }
}
