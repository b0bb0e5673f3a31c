// Stand-in for the Morpho SDK: a capture option that FingerprintScannerDelegate passes.
package com.morpho.morphosmart.sdk;

public enum StrategyAcquisitionMode {
    MORPHO_ACQ_EXPERT_MODE
}
