package com.calverex.smart.uibizcomponents.personalinfocard.api

import com.calverex.smart.uibizcomponents.api.IUiBizBase

/** The row's config as its views implement it, with the component's name. */
interface IThingPersonalInfoCardConfigEx : IThingPersonalInfoCardConfig, IUiBizBase
