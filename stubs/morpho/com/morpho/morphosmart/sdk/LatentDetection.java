// Stand-in for the Morpho SDK: a capture option that FingerprintScannerDelegate passes.
package com.morpho.morphosmart.sdk;

public enum LatentDetection {
    LATENT_DETECT_ENABLE
}
