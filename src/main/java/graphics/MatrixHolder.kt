package graphics

import android.graphics.Matrix

/** A matrix with a reusable point array for mapping offsets through it. */
class MatrixHolder {
    @JvmField
    var matrix: Any? = Matrix()

    @JvmField
    var points: Any? = FloatArray(2)
}
