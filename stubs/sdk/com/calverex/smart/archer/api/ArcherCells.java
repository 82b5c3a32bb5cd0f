// Stand-in for the vendor cell container's generated cell table: @ArcherCell name -> cell class.
package com.calverex.smart.archer.api;

import com.calverex.smart.archer.anno.ArcherCell;
import java.util.HashMap;
import java.util.Map;

public final class ArcherCells {
    public static final Map<String, Class<? extends AbsBaseArcherCell>> CELLS = new HashMap<>();

    static {
        register(com.calverex.smart.personal.center.plug.cell.FamilyCell.class,
            com.calverex.smart.personal.center.plug.cell.message.MessageCenterCell.class,
            com.calverex.smart.personal.center.plug.cell.help.HelpCenterCell.class,
            com.calverex.smart.personal.center.plug.cell.DeviceListCell.class,
            com.calverex.smart.personal.center.plug.cell.WebAppCell.class,
            com.calverex.smart.personal.center.plug.cell.CameraModuleSettingCell.class,
            com.calverex.smart.personal.center.plug.cell.ProtectSettingCell.class,
            com.calverex.smart.personal.center.plug.cell.GHADeviceCell.class,
            com.calverex.smart.personal.center.plug.cell.LightingSpaceCell.class,
            com.calverex.smart.personal.center.plug.cell.customerservice.CustomerServiceCell.class,
            com.calverex.smart.personal.center.plug.cell.PhoneCustomerServiceCell.class,
            com.calverex.smart.personal.center.plug.cell.MallCell.class,
            com.calverex.smart.personal.center.plug.cell.AdvertisingCell.class,
            com.calverex.smart.personal.center.plug.cell.PersonalMiniWidgetCell.class,
            com.calverex.smart.personal.center.plug.cell.TemporaryExitCell.class,
            com.calverex.smart.personal.center.plug.cell.AndroidAutoCell.class,
            com.calverex.smart.personal.center.plug.cell.ThirdServiceCell.class,
            com.calverex.smart.personal.center.plug.cell.SimpleThirdServiceCell.class,
            com.calverex.smart.personal.center.plug.cell.HealthCenterCell.class,
            com.calverex.smart.personal.center.plug.cell.PersonalHeadCell.class);
        register(com.calverex.smart.personal.center.plug.cell.toolbar.ToolbarScanCell.class);
        register(com.calverex.smart.personal.center.plug.cell.toolbar.setting.ToolbarSettingCell.class);
        register(com.calverex.smart.personal.center.plug.cell.toolbar.AIAssistantCell.class);
    }

    /** Lists each cell class under the name its @ArcherCell gives. */
    @SafeVarargs
    static void register(Class<? extends AbsBaseArcherCell>... cells) {
        for (Class<? extends AbsBaseArcherCell> cell : cells) CELLS.put(cell.getAnnotation(ArcherCell.class).name(), cell);
    }

    /** A new cell of the named type, or null when the table has none. */
    public static AbsBaseArcherCell create(String name) {
        Class<? extends AbsBaseArcherCell> cell = CELLS.get(name);
        if (cell == null) return null;
        try {
            return cell.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
