// Stand-in for io.fotoapparat (not served): the lens and resolution selectors that
// ImageCaptureActivity and PhotoIDEnrollActivity pass.
package io.fotoapparat.selector

import android.hardware.Camera

/** Picks a lens among the facings (Camera.CameraInfo.CAMERA_FACING_*) of the cameras; null: none fits. */
typealias LensPositionSelector = (List<Int>) -> Int?

/** Picks a size among the sizes a camera supports. */
typealias ResolutionSelector = (List<Camera.Size>) -> Camera.Size?

fun front(): LensPositionSelector = { facings -> facings.firstOrNull { it == Camera.CameraInfo.CAMERA_FACING_FRONT } }

fun back(): LensPositionSelector = { facings -> facings.firstOrNull { it == Camera.CameraInfo.CAMERA_FACING_BACK } }

fun highestResolution(): ResolutionSelector = { sizes -> sizes.maxByOrNull { it.width * it.height } }
