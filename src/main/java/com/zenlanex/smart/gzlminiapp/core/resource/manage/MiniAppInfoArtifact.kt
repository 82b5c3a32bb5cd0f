package com.zenlanex.smart.gzlminiapp.core.resource.manage

import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo

/** A mini app's info as a job resolved it; [isPreview] when it came from a preview request. */
class MiniAppInfoArtifact(val miniAppInfo: MiniAppInfo, val isPreview: Boolean)
