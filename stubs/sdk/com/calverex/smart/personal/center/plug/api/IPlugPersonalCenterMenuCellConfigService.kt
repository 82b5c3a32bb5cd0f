// Stand-in for the vendor personal center's plug-in contract for the menu group (no plug-in registers one here).
package com.calverex.smart.personal.center.plug.api

interface IPlugPersonalCenterMenuCellConfigService : IPlugPersonalCenterCellConfigService
