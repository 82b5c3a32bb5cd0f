// Stand-in for the vendor cell container's config loader: reads the cell groups of a JSON asset.
package com.calverex.smart.archer.api.loader;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.archer.api.bean.ArcherConfigGroupData;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ArcherConfigJsonLoader {
    private final String fileName;

    public ArcherConfigJsonLoader(String fileName) {
        this.fileName = fileName;
    }

    /** The second argument is the asset folder; "" reads from the assets' root. */
    public ArcherConfigJsonLoader(String fileName, String folder) {
        this.fileName = folder == null || folder.isEmpty() ? fileName : folder + "/" + fileName;
    }

    /** The asset's groups ({"name": ..., "items": [{"cellType": ...}]} each); none when it can't be read. */
    public List<ArcherConfigGroupData> readJsonConfig() {
        try (InputStream in = MicroContext.getApplication().getAssets().open(fileName)) {
            List<ArcherConfigGroupData> groups = JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8), ArcherConfigGroupData.class);
            return groups == null ? new ArrayList<>() : new ArrayList<>(groups);
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}
