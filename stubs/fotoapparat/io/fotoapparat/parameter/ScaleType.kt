// Stand-in for io.fotoapparat (not served): how CameraView fits the preview in its bounds.
package io.fotoapparat.parameter

enum class ScaleType { CenterCrop, CenterInside }
