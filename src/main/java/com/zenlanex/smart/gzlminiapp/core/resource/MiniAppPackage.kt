package com.zenlanex.smart.gzlminiapp.core.resource

/** A mini app's unpacked file package: the folder that holds its pages and scripts. */
class MiniAppPackage(val packageDir: String)
