// Stand-in for the Morpho SDK: a capture option that FingerprintScannerDelegate passes.
package com.morpho.morphosmart.sdk;

public enum CompressionAlgorithm {
    MORPHO_NO_COMPRESS
}
