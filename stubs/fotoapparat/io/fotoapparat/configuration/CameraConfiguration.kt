// Stand-in for io.fotoapparat (not served): the picture and preview sizes a camera is set to.
package io.fotoapparat.configuration

import io.fotoapparat.selector.ResolutionSelector
import io.fotoapparat.selector.highestResolution

data class CameraConfiguration(
    val pictureResolution: ResolutionSelector = highestResolution(),
    val previewResolution: ResolutionSelector = highestResolution()
)
