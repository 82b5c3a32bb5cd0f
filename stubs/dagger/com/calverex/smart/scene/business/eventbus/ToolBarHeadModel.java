// Stand-in for the vendor scene module's toolbar event: the current home id and name.
package com.calverex.smart.scene.business.eventbus;

import kotlin.Pair;

public class ToolBarHeadModel {
    private final Pair<Long, String> relationPair;

    public ToolBarHeadModel(Pair<Long, String> relationPair) {
        this.relationPair = relationPair;
    }

    public Pair<Long, String> getRelationPair() {
        return relationPair;
    }
}
