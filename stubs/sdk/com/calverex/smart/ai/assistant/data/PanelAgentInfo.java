// Stand-in for the vendor AI assistant's agent info of a panel: how its bar shows (standalone type).
package com.calverex.smart.ai.assistant.data;

import java.io.Serializable;

public class PanelAgentInfo implements Serializable {
    public Standalone standalone;

    public static class Standalone implements Serializable {
        public int type;
    }
}
