package com.zenlanex.smart.gzlminiapp.widget.api

/** A mini widget made by the widget service. */
interface IGZLMiniWidget
