package com.jalrovan.personal

import android.os.Looper
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.MicroContext
import com.calverex.smart.home.sdk.SimulatedCloud
import com.calverex.smart.home.sdk.SimulatedCloudApis
import com.calverex.smart.personal.PersonalCenterPipeLine
import com.calverex.smart.uibizcomponents.external.AbsUiBizCmpService
import com.jalrovan.AppTestRunner
import com.jalrovan.data.repository.AuthRepository
import com.jalrovan.tuya.TuyaSession
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class PersonalCenterTest {
    @Before fun session() {
        SimulatedCloud.reset()
        runBlocking { AuthRepository().register("${UUID.randomUUID()}@example.com", "secret1", "T") }.getOrThrow()
        TuyaSession.ensureReady({}, {})
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun pipelineStoresTheHomesPersonalConfigAndKeepsThirdPartyCardsNative() {
        val config = """[{"components":[{"name":"common","items":[{"cellType":"help","title":"help_center"}]}]}]"""
        SimulatedCloudApis.PERSONAL_CONFIGS[TuyaSession.currentHomeId] = config
        PersonalCenterPipeLine().run()
        assertEquals(config, ThingSecurityPreferenceGlobalUtil.getString("PersonalConfig"))
        val uiBiz = MicroContext.findServiceByInterface<AbsUiBizCmpService>(AbsUiBizCmpService::class.java.name)
        assertTrue(listOf("thirdParty", "thirdPartyMultiB", "thirdPartySingleB").all { uiBiz.isSpecialNativeRule(it, 6) })
    }
}
