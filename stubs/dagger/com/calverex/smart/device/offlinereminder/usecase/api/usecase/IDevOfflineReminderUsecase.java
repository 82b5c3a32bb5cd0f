// Stand-in for a vendor type the Hilt graph binds.
package com.calverex.smart.device.offlinereminder.usecase.api.usecase;

public interface IDevOfflineReminderUsecase {
}
