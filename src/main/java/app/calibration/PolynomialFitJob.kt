package app.calibration

import android.util.Log
import kotlin.math.acos
import kotlin.math.pow

/**
 * Ajuste une courbe d'étalonnage polynomiale (degré 3) sur l'historique mesuré, via la méthode
 * des moindres carrés, et envoie les coefficients à la sonde via [CalibrationViewModel.storeCalibration].
 */
class PolynomialFitJob(private val points: ArrayList<HashMap<String, Any>>, private val viewModel: CalibrationViewModel) {
    suspend fun execute(): String {
        Log.i("Enter polynome Size", points.size.toString())
        val degree = 3
        val rAngles = DoubleArray(points.size)
        val rSg = DoubleArray(points.size)
        for (i in points.indices) {
            val point = points[i]
            // Angle en degrés (acos de la valeur brute normalisée), arrondi à 8 décimales.
            rAngles[i] = Math.round(acos((point["RAW"]!! as Number).toInt().toDouble() / 32768) * 180 / 3.14159 * 1e8) / 1e8
            // SG is cut to an integer before the fit.
            rSg[i] = (point["SG"]!! as Number).toInt().toDouble()
        }
        // sums[k] holds the sum of angle^k for k = 0..6, so normal-equation entry [i][j] is sums[i
        // + j].
        val sums = DoubleArray(2 * degree + 1)
        for (i in sums.indices) {
            sums[i] = 0.0
            for (j in points.indices) sums[i] += rAngles[j].pow(i)
        }
        // This is a 4x5 augmented matrix, and column degree + 1 holds the sum of SG * angle^i.
        // With fewer than four distinct angles the system is singular, and the coefficients can
        // come out NaN or infinite.
        val mat = Array(degree + 1) { DoubleArray(degree + 2) }
        for (i in 0..degree) for (j in 0..degree) mat[i][j] = sums[i + j]
        val t = DoubleArray(degree + 1)
        for (i in 0..degree) {
            t[i] = 0.0
            for (j in points.indices) t[i] += rSg[j] * rAngles[j].pow(i)
        }
        for (i in 0..degree) mat[i][degree + 1] = t[i]

        // Échange de lignes chaque fois qu'une ligne inférieure a un pivot plus grand.
        for (i in 0..degree) {
            for (k in i + 1..degree) {
                if (mat[i][i] < mat[k][i]) {
                    for (j in 0..degree + 1) {
                        val tmp = mat[i][j]; mat[i][j] = mat[k][j]; mat[k][j] = tmp
                    }
                }
            }
        }
        // Élimination de Gauss.
        for (i in 0 until degree) for (k in i + 1..degree) {
            val c = mat[k][i] / mat[i][i]
            for (j in 0..degree + 1) mat[k][j] -= mat[i][j] * c
        }
        val cList = DoubleArray(degree + 1)
        for (i in degree downTo 0) {
            cList[i] = mat[i][degree + 1]
            // Terms with j < i still hold 0.0 here, so only the higher coefficients already solved
            // take part.
            for (j in 0..degree) if (j != i) cList[i] -= mat[i][j] * cList[j]
            cList[i] /= mat[i][i]
        }

        var str = ""
        // Coefficients run from power 0 to 3, each rounded to 8 decimals and followed by a colon.
        for (i in 0..degree) str += "${Math.round(cList[i] * 1e8) / 1e8}:"
        Log.i("str", str)
        viewModel.storeCalibration(viewModel.selectedMac, str.dropLast(1))
        return str.dropLast(1)
    }
}
